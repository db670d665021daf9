/*
 * Checks PositiveTextField: with no text its integer value is null, and after a key release the
 * text "12a" becomes "12", read back as 12.
 */
import io.valdavan.com.view.widgets.PositiveTextField;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.junit.Assert;
import org.junit.Test;

public class PositiveTextFieldTest {

    @Test
    public void testNumberField() {
        PositiveTextField field = new PositiveTextField();
        Assert.assertNull(field.getIntValue());

        field.setText("12a");
        // Its key listeners are called directly, so no window or focus is needed.
        KeyEvent typed = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a');
        for (KeyListener listener : field.getKeyListeners()) {
            listener.keyReleased(typed);
        }
        Assert.assertEquals("12", field.getText());
        Assert.assertEquals(Integer.valueOf(12), field.getIntValue());
    }
}
