/*
 * Application-wide settings: the window title and size, the logging level, and a folder name, kept
 * as static constants.
 */
package io.valdavan.com;

import io.valdavan.com.utils.Logger;

import java.awt.Dimension;

public final class Constants {

    public static final String WINDOW_TITLE = "Java File Renammer";
    public static final Dimension WINDOW_SIZE = new Dimension(900, 500);

    public static final int LOG_LEVEL = Logger.Level.DEBUG;

    public final static String HIST_FOLDER = "old_folder";
}
