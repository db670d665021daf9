/*
 * Stores values of any type under string keys; an unset key reads back as null, and setting a key
 * again replaces its value.
 */
package io.valdavan.com.model;

import java.util.HashMap;

public class History {

    private HashMap<String, Object> properties;

    public History() {
        this.properties = new HashMap<>();
    }

    public Object getProperty(final String key) {
        return this.properties.get(key);
    }

    public void setProperty(final String key, final Object value) {
        this.properties.put(key, value);
    }
}
