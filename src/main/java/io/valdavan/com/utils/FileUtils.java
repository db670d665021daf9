package io.valdavan.com.utils;

import io.valdavan.com.exception.FileUtilsException;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Various utility methods for File / Directory
 */
public class FileUtils {
	
	/**
	 * Static helpers only; this class is never instantiated.
	 */
	private FileUtils() {
		// do nothing
	}

	/**
	 * Retrieves the extension of the file
	 * @param str The path of the file
	 * @return The extension of the file
	 */
    public static String getFileExtension(String str) {
        String ext = null;
        if(str == null) {
        	return null;
        }
        int sepIndex = str.lastIndexOf(".");
        // No dot, or a trailing dot as in "name.", gives null; "photo.JPG" gives "jpg".
        if(sepIndex != -1 && sepIndex != str.length() - 1) { // File.extension 
        	ext = str.substring(sepIndex + 1).toLowerCase();
        }
        return ext;
    }
	
    /**
     * Checks if the specified file is a directory
     * @param path The file path
     * @return True if it's a directory
     */
	public static boolean isDirectory(String path) {
		File f = new File(path);
		return f.isDirectory();
	}
	
	/**
	 * List all files of a directory
	 * @param path The directory path
	 * @return The array of files in the directory
	 * @throws FileUtilsException if the argument is not a directory
	 */
	public static File[] listDirectory(String path) throws FileUtilsException {
		File directory = new File(path);
		if(!directory.isDirectory()) {
			throw new FileUtilsException(String.format("This path %s is not a directory", path));
		}
		// listFiles returns null if an I/O error occurs, even after the directory check passed.
		return directory.listFiles();
	}
	
	/**
	 * List all files of a directory that match the specified extension
	 * @param path The directory path
	 * @param extension The file extension
	 * @return The array of files in the directory
	 * @throws FileUtilsException if the argument is not a directory
	 */
	public static File[] listDirectory(String path, final String extension) throws FileUtilsException {
		File directory = new File(path);
		if(!directory.isDirectory()) {
			throw new FileUtilsException(String.format("This path %s is not a directory", path));
		}
		String formattedExtension;
		// ".jpg" becomes "jpg"; a lone "." is kept as is and never matches. The extension must not
		// be null.
		if(extension.startsWith(".") && extension.length() > 1) {
			formattedExtension = extension.substring(1);
		} else {
			formattedExtension = extension;
		}
		FilenameFilter filter = new FilenameFilter() {

			@Override
			public boolean accept(File dir, String name) {
				// Case-insensitive, since both sides are lowercased; names without an extension
				// give null and never match.
				return formattedExtension.toLowerCase().equals(getFileExtension(name));
			}
			
		};
		return directory.listFiles(filter);
	}
	
}
