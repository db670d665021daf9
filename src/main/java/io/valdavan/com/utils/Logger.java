package io.valdavan.com.utils;

import io.valdavan.com.Constants;

public class Logger {
	
	/**
	 * Bit flags tested against Constants.LOG_LEVEL; combine them with | to enable several levels,
	 * e.g. LOG | WARN = 6.
	 */
	public static class Level {
		public static final int NONE = 1;
		public static final int LOG = 1 << 1;
		public static final int WARN = 1 << 2;
		public static final int DEBUG = 1 << 3;
		public static final int ERROR = 1 << 4;
		public static final int ALL = 1 << 5;
	}
	
	private final String tag;
	
	/**
	 * Constructor
	 * @param c The class that will log
	 */
	public Logger(Class<?> c) {
		// Simple class name, printed as the tag on every line.
		this.tag = c.getSimpleName();
	}
	
	/**
	 * Log a message
	 * @param message The message
	 */
	public void log(String message) {
		if(isActiveOrAll(Level.LOG)) {
			System.out.println(Utils.getCurrentDateAsString() + " - [LOG  ] " + tag + " : " + message);
		} 
	}
	
	/**
	 * Log a warning message
	 * @param message The message
	 */
	public void warn(String message) {
		if(isActiveOrAll(Level.WARN)) {
			System.out.println(Utils.getCurrentDateAsString() + " - [WARN ] " + tag + " : " + message);
		} 
	}
	
	/**
	 * Log a debug message
	 * @param message The message
	 */
	public void debug(String message) {
		if(isActiveOrAll(Level.DEBUG)) {
			System.out.println(Utils.getCurrentDateAsString() + " - [DEBUG] " + tag + " : " + message);
		} 
	}
	
	/**
	 * Log an error message
	 * @param message The message
	 * @param e The exception
	 */
	public void error(String message, Throwable e) {
		// The error line is always printed; only the stack trace depends on the ERROR level.
		System.err.println(Utils.getCurrentDateAsString() + " - [ERROR] " + tag + " : " + message);
		if(isActiveOrAll(Level.ERROR)) {
			e.printStackTrace();
		} 
	}
	
	private boolean isActive(int log) {
		if((Constants.LOG_LEVEL & log) != 0) return true;
		return false;
	}
	
	/**
	 * ALL turns on every level, whatever the other bits are.
	 */
	private boolean isActiveOrAll(int log) {
		if(isActive(log) || isActive(Level.ALL)) return true;
		return false;
	}
	
}
