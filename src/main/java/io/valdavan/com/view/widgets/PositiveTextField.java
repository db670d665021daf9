/*
 * Accepts only the parent's integer readings of zero or more.
 */
package io.valdavan.com.view.widgets;

public class PositiveTextField extends IntTextField {

    @Override
    public Integer getIntValue() {
        Integer i = super.getIntValue();
        if (i == null) {
            return null;
        }

        // -1 yields null; 0 passes.
        return i > -1 ? i : null;
    }

}
