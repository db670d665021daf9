/*
 * Wraps one folder path, which the constructor checks is a directory, and holds a snapshot of the
 * folder's listing taken at once and refreshed by scanDirectory. Tasks call preProcessFiles for a
 * fresh listing, optionally filtered by extension. They then call searchFiles to keep only names
 * that match the user pattern and carry an index suffix. The snapshot feeds toString and
 * getFilesPaths and is not used by that search.
 */
package io.valdavan.com.model;

import io.valdavan.com.exception.FileUtilsException;
import io.valdavan.com.utils.FileUtils;
import io.valdavan.com.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Directory {

    private static final Logger logger = new Logger(Directory.class);
    
    private String path;
    private File[] files;

    /**
     * Throws IllegalArgumentException for a blank path and RuntimeException when the path is not a
     * directory or cannot be listed; the controller catches both as RuntimeException.
     */
    public Directory(final String path) {
        if (path == null || path.trim().isEmpty()) {
            throw new IllegalArgumentException("The directory path can't be null/empty !");
        }

        if (!FileUtils.isDirectory(path)) {
            throw new RuntimeException(String.format("The given path %s isn't a directory !", path));
        }
        
        this.path = path;
        this.scanDirectory();
    }

    /**
     * Replaces the snapshot; the rename task calls this after its moves so the stored listing
     * shows the new names.
     */
    protected void scanDirectory() {
        try {
            this.files = FileUtils.listDirectory(this.path);
        } catch (final FileUtilsException err) {
            logger.error(err.getMessage(), err);
            throw new RuntimeException(err);
        }
    }

    /**
     * Returns null when listing fails, after logging it, so callers must tell null (failure) from
     * an empty array (nothing found).
     */
    protected File[] preProcessFiles(final String extension) {
        File[] files = null;
        
        if (extension != null) {
            try {
                files = FileUtils.listDirectory(this.path, extension);
            } catch (final FileUtilsException err) {
                logger.error(err.getMessage(), err);
				return null;
            }
        } else {
            try {
                files = FileUtils.listDirectory(this.path);
            } catch (final FileUtilsException err) {
                logger.error(err.getMessage(), err);
				return null;
            }
        }

        return files;
    }

    /**
     * Uses find, so the pattern may match anywhere in the name: "a" matches "data_3.txt". A file
     * also needs a parseable index suffix, so "data.txt" is skipped, which keeps the IndexedFile
     * constructor from throwing.
     */
    protected ArrayList<IndexedFile> searchFiles(final File[] files, final String pattern) {
        final ArrayList<IndexedFile> matchedFiles = new ArrayList<>();
        final Pattern searchPattern = Pattern.compile(pattern);

        for (final File file: files) {
            final String filename = file.getName();
            final Matcher matcher = searchPattern.matcher(filename);

            if (matcher.find() && IndexedFile.getIndexFromFileName(filename) != -1) {
                matchedFiles.add(new IndexedFile(file));
            }
        }

        return matchedFiles;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Directory: ").append(this.path).append("\n");
        for (final File f: this.files) {
            sb.append("\t-").append(f.getName()).append("\n");
        }

        return sb.toString();
    }

    public String getPath() {
        return this.path;
    }

    public File[] getFiles() {
        return this.files;
    }

    public HashSet<String> getFilesPaths() {
        final HashSet<String> paths = new HashSet<>();
        for (final File f: this.files) {
            paths.add(f.getAbsolutePath());
        }

        return paths;
    }
}
