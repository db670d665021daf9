package io.valdavan.com.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Various utility methods
 */
public class Utils {
	
	private Utils() {
		// do nothing
	}
	
	/**
	 * Retrieves current date
	 * @return The current date as string
	 */
	public static String getCurrentDateAsString() {
		Date date = new Date();
		// Default pattern and locale of the platform, so the output format varies by system.
		SimpleDateFormat dateFormat = new SimpleDateFormat();
		return dateFormat.format(date);
	}
	
}
