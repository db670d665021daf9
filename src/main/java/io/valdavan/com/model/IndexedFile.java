/*
 * Represents a file whose name ends in an underscore, a decimal index and an extension, such as
 * "photo_12.jpg" with index 12. The index is parsed on construction and drives sorting, range
 * checks and the new names built by preview and rename. Both of those build the form
 * parent/newName_index.extension. A successful rename swaps the held File and index for the new
 * ones, so later calls act on the moved file.
 */
package io.valdavan.com.model;

import io.valdavan.com.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IndexedFile implements Comparable<IndexedFile> {

	/**
	 * Anchored at the end with a single dot-free extension after the digits, so "a_7.tar.gz" does
	 * not match.
	 */
	private static final Pattern IDX_PATTERN = Pattern.compile("_([0-9]+)\\.[a-zA-Z0-9]+$");

	private File file;
	private int index;

	private String extension;

	public IndexedFile(final File file) {
		this.file = file;
		this.index = getIndexFromFileName(file.getName());
		if (this.index == -1) { throw new RuntimeException(new StringBuilder("This file ").append(file.getAbsolutePath()).append(" can't be indexed !").toString()); }
		this.extension = FileUtils.getFileExtension(file.getName());
	}

	/**
	 * Tries to find the file index from the file name
	 *
	 * @param fileName The name of the file.
	 * @return File's index. -1 if can't be found.
	 */
	public static int getIndexFromFileName(final String fileName) {
		final Matcher matcher = IDX_PATTERN.matcher(fileName);
		if (matcher.find()) {
			try {
				// A digit run too long for an int makes parseInt throw, and that is reported as
				// -1, the same as a non-match.
				return Integer.parseInt(matcher.group(1));
			} catch (final NumberFormatException err) {
				return -1;
			}
		}

		return -1;
	}

	/**
	 * Both bounds are inclusive: index 5 is in range 5..5.
	 */
	public boolean inRange(final int from, final int to) {
		if (to < from) {
			throw new RuntimeException("Invalid range !");
		}

		if (this.index < from || this.index > to) { return false; }
		return true;
	}

	public boolean rename(final String newName) {
		return this.rename(newName, this.index);
	}

	public boolean rename(final String newName, final int indexReplacement) {
		final String parent = this.file.getParent();
		if (parent == null) { return false; }

		final String finalPath = new StringBuilder(parent).append("/").append(newName).append("_").append(indexReplacement).append(".").append(this.extension).toString();
		final File movedFile = new File(finalPath);

		try {
			Files.move(file.toPath(), movedFile.toPath()); // refuses an existing target
		} catch (final IOException err) {
			return false;
		}

		// The fields change only after the move succeeds, so a failed move leaves this object
		// pointing at the unchanged file.
		this.file = movedFile;
		this.index = indexReplacement;
		return true;
	}

	public String preview(final String newName) {
		return this.preview(newName, this.index);
	}

	public String preview(final String newName, final int index) {
		final String parent = this.file.getParent();
		if (parent == null) { return null; }

		return new StringBuilder(parent).append("/").append(newName).append("_").append(index).append(".").append(this.extension).toString();
	}

	/**
	 * Both indices come from digit strings and are therefore non-negative, so their difference
	 * cannot overflow.
	 */
	public int compareTo(final IndexedFile o) {
		return this.index - o.index;
	}

	// Getters
	public String getFileName() { return this.file.getName(); }
	public String getAbsolutePath() { return this.file.getAbsolutePath(); }
	public int getIndex() { return this.index; }
	public File getFile() { return this.file; }

	// Delete file
	public void delete() { this.file.delete(); }
}
