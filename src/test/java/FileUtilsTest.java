/*
 * Tests the static helpers of FileUtils: extension parsing, directory detection, and folder
 * listing with an optional extension filter. The listing tests fill a Guava temp folder with files
 * of known suffixes and compare what listDirectory returns with the created set. They then empty
 * and delete the folder.
 */
import com.google.common.io.Files;

import io.valdavan.com.exception.FileUtilsException;
import io.valdavan.com.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import org.junit.Assert;
import org.junit.Test;

public class FileUtilsTest {

    @Test
    public void testExtension() {

        String path = null;
        // Null, empty, blank, dot-less and dot-ending names all yield null. A real extension comes
        // back without the dot and in lower case, so tmp.PNG gives png.
        Assert.assertNull(FileUtils.getFileExtension(path));
        path = new String("");
        Assert.assertNull(FileUtils.getFileExtension(path));
        path = new String("    ");
        Assert.assertNull(FileUtils.getFileExtension(path));
        path = new String("jon");
        Assert.assertNull(FileUtils.getFileExtension(path));
        path = new String("tmp.png");
        Assert.assertEquals("png", FileUtils.getFileExtension(path));
        path = new String("tmp.PNG");
        Assert.assertEquals("png", FileUtils.getFileExtension(path));
        path = new String("foo.");
        Assert.assertNull(FileUtils.getFileExtension(path));
    }

    @Test
    public void testIsDirectory() throws IOException {

        File directory = Files.createTempDir();
        Assert.assertTrue(FileUtils.isDirectory(directory.getAbsolutePath()));

        // A null suffix makes File.createTempFile use .tmp, which gives a plain file in the
        // default temp folder.
        File file = File.createTempFile("tmp_", null);
        Assert.assertFalse(FileUtils.isDirectory(file.getAbsolutePath()));

        file.delete();
        directory.delete();
    }

    /**
     * Creates count files with the given suffix in directory and returns them; a null suffix
     * yields .tmp files.
     */
    private HashSet<File> fillDirectoryOfTempFiles(String suffix, File directory, int count) throws IOException {
        HashSet<File> tmpFiles = new HashSet<>();
        for (int i = 0; i < count; i++) {
            File tmpFile = File.createTempFile("tmp_", suffix, directory);
            tmpFiles.add(tmpFile);
        }
        return tmpFiles;
    }

    /**
     * Files are deleted first because File.delete cannot remove a folder that still holds files.
     */
    private void cleanDirectory(File directory) {
        for (File f : directory.listFiles()) {
            f.delete();
        }
        directory.delete();
    }

    @Test
    public void testListDirectory() throws IOException, FileUtilsException {

        File directory = Files.createTempDir();
        HashSet<File> tmpFiles = fillDirectoryOfTempFiles(null, directory, 5);
        File[] listedFiles = FileUtils.listDirectory(directory.getAbsolutePath());

        for (File listedFile : listedFiles) {
            Assert.assertTrue(tmpFiles.contains(listedFile));
        }
        // Membership alone would also pass if the listing missed files, so the sizes are compared
        // too.
        Assert.assertEquals(listedFiles.length, tmpFiles.size());
        this.cleanDirectory(directory);
    }

    /**
     * True when the listing has as many entries as the set and each entry is in it; with no
     * duplicate entries, both hold the same files.
     */
    private boolean filesMatched(HashSet<File> files, File[] listedFiles) {
        if (files.size() != listedFiles.length) {
            return false;
        }

        for (File f : listedFiles) {
            if (!files.contains(f)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void testListDirectory2() throws IOException, FileUtilsException {
        File directory = Files.createTempDir();
        HashSet<File> pngFiles = this.fillDirectoryOfTempFiles(".png", directory, 2);
        HashSet<File> txtFiles = this.fillDirectoryOfTempFiles(".txt", directory, 4);
        HashSet<File> jpgFiles = this.fillDirectoryOfTempFiles(".JPG", directory, 3);

        File[] listedFiles = FileUtils.listDirectory(directory.getAbsolutePath());
        // Two png, four txt and three JPG files make nine when no filter is given.
        Assert.assertEquals(9, listedFiles.length);

        File[] listedPNGFiles = FileUtils.listDirectory(directory.getAbsolutePath(), "png");
        Assert.assertEquals(2, listedPNGFiles.length);
        Assert.assertTrue(this.filesMatched(pngFiles, listedPNGFiles));

        File[] listedTxtFiles = FileUtils.listDirectory(directory.getAbsolutePath(), "txt");
        Assert.assertEquals(4, listedTxtFiles.length);
        Assert.assertTrue(this.filesMatched(txtFiles, listedTxtFiles));

        // The filter is lowercase jpg while the files end in .JPG, so the test expects a
        // case-insensitive match that finds all three.
        File[] listedJPGFiles = FileUtils.listDirectory(directory.getAbsolutePath(), "jpg");
        Assert.assertEquals(3, listedJPGFiles.length);
        Assert.assertTrue(this.filesMatched(jpgFiles, listedJPGFiles));

        this.cleanDirectory(directory);
    }
}
