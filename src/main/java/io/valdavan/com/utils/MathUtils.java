package io.valdavan.com.utils;

/**
 * Various utility methods for numbers
 */
public class MathUtils {
	
	private MathUtils() {
		// do nothing
	}
	
	/**
	 * Checks if the value (string, character...) reads as an integer
	 * @param o The value
	 * @return True if its text is an integer
	 */
	public static boolean isNumeric(Object o) {
		if(o == null) {
			return false;
		}
		try {
			// Only the text counts, so "+5" and "-5" pass while "1.0" and values beyond int range
			// fail.
			Integer.parseInt(o.toString());
			return true;
		} catch(NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * Checks if the value lies between the two bounds, given in either order
	 * @param value The value
	 * @param bound1 The first bound (inclusive)
	 * @param bound2 The second bound (inclusive)
	 * @return True if the value is in range
	 */
	public static boolean inRange(int value, int bound1, int bound2) {
		// Bounds may come in either order: inRange(3, 5, 1) is true.
		return value >= Math.min(bound1, bound2) && value <= Math.max(bound1, bound2);
	}
	
}
