/*
 * Tests StringUtils.validString and the MathUtils range and numeric checks against fixed inputs.
 */
import io.valdavan.com.utils.MathUtils;
import io.valdavan.com.utils.StringUtils;

import org.junit.Assert;
import org.junit.Test;

public class UtilsTest {

    @Test
    public void testValidString() {

        String s = new String("");
        // Empty, blank and null strings are all invalid; any non-blank text is valid.
        Assert.assertFalse(StringUtils.validString(s));
        s = new String("   ");
        Assert.assertFalse(StringUtils.validString(s));
        s = null;
        Assert.assertFalse(StringUtils.validString(s));
        s = new String("abc");
        Assert.assertTrue(StringUtils.validString(s));
    }

    @Test
    public void testInRange() {

        Assert.assertTrue(MathUtils.inRange(10, 4, 11));
        // Both bounds are inclusive. The test also expects 10 to be in range for bounds 10 and 4,
        // so the order of the bounds does not matter.
        Assert.assertTrue(MathUtils.inRange(10, 4, 10));
        Assert.assertTrue(MathUtils.inRange(10, 10, 11));
        Assert.assertTrue(MathUtils.inRange(10, 10, 4));
        Assert.assertFalse(MathUtils.inRange(2, 3, 4));
    }

    @Test
    public void testIsNumeric() {

        Object o = null;
        // Null, empty text, punctuation and letters fail, while a digit char or a digit string
        // passes, so both Character and String input are accepted.
        Assert.assertFalse(MathUtils.isNumeric(o));
        o = new String("");
        Assert.assertFalse(MathUtils.isNumeric(o));
        o = new String("!");
        Assert.assertFalse(MathUtils.isNumeric(o));
        Assert.assertFalse(MathUtils.isNumeric('c'));
        Assert.assertTrue(MathUtils.isNumeric('1'));
        Assert.assertTrue(MathUtils.isNumeric(new String("156")));
    }
}
