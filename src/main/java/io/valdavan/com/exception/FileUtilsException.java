/*
 * Checked exception that FileUtils.listDirectory may throw, holding only a message.
 */
package io.valdavan.com.exception;

public class FileUtilsException extends Exception {

    public FileUtilsException(final String message) {
        super(message);
    }
}
