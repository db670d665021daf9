package io.valdavan.com.utils;

/**
 * Various utility methods for strings
 */
public class StringUtils {
	
	private StringUtils() {
		// do nothing
	}
	
	/**
	 * Checks if the string holds some text
	 * @param str The string
	 * @return True if the string is neither null, empty nor blank
	 */
	public static boolean validString(String str) {
		// trim drops spaces and control characters, so a string of only tabs counts as no text.
		return str != null && !str.trim().isEmpty();
	}
	
}
