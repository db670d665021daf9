/*
 * Text field that attaches a KeyNumberListener on construction and reads its text back as an
 * Integer.
 */
package io.valdavan.com.view.widgets;

import io.valdavan.com.utils.MathUtils;
import io.valdavan.com.view.KeyNumberListener;

import javax.swing.JTextField;

public class IntTextField extends JTextField {

    public IntTextField() {
        addKeyListener(new KeyNumberListener(this));
    }

    public Integer getIntValue() {
        String value = getText();
        // Returns null, not zero, when the text fails MathUtils.isNumeric.
        if (!MathUtils.isNumeric(value)) {
            return null;
        }

        return Integer.parseInt(value);
    }
}
