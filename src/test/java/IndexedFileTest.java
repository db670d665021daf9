/*
 * Tests IndexedFile, which the tests expect to accept a name ending in an underscore and a numeric
 * index before the extension, and to rename it to a new base name plus an index. Temp files come
 * from the default temp folder and are tracked so that the @After step deletes them.
 */
import io.valdavan.com.model.IndexedFile;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExpectedException;

public class IndexedFileTest {

    @Rule
    public final ExpectedException exception = ExpectedException.none();

    private HashSet<File> tempFiles;

    @Before
    public void setup() {
        this.tempFiles = new HashSet<>();
    }

    private File createTempFile(String prefix, String suffix) throws IOException {
        File file = File.createTempFile(prefix, suffix);
        this.tempFiles.add(file);
        return file;
    }

    @Test
    public void testConstructor() throws IOException {

        // A name like tmp_<generated>_001.png carries index 001 before the extension, which the
        // constructor accepts.
        File file = this.createTempFile("tmp_", "_001.png");
        IndexedFile indexedFile = new IndexedFile(file);
        Assert.assertNotNull(indexedFile);
        file.delete();
    }

    @Test
    public void testFailConstructor() throws IOException {
        // With no suffix the file ends in .tmp and has no _NNN index, so construction is expected
        // to throw.
        this.exception.expect(RuntimeException.class);

        File file = this.createTempFile("tmp_", null);
        IndexedFile indexedFile = new IndexedFile(file);
        Assert.assertNull(indexedFile);

    }

    @Test
    public void testFailConstructor2() throws IOException {
        this.exception.expect(RuntimeException.class);

        File file = this.createTempFile("tmp_", ".png");
        IndexedFile indexedFile = new IndexedFile(file);
        Assert.assertNull(indexedFile);
    }

    @Test
    public void testFailConstructor3() throws IOException {
        this.exception.expect(RuntimeException.class);

        File file = this.createTempFile("tmp_11", ".png");
        IndexedFile indexedFile = new IndexedFile(file);
        Assert.assertNull(indexedFile);
    }

    @Test
    public void testRename() throws IOException {
        File file = this.createTempFile("tmp_", "_001.png");

        IndexedFile indexedFile = new IndexedFile(file);
        // The one-argument rename keeps the file's own index, parsed from 001 to 1, and drops the
        // generated part, giving newFile_1.png.
        indexedFile.rename("newFile");
        Assert.assertEquals("newFile_1.png", indexedFile.getFileName());
        file.delete();
        // Both the old and the renamed path are deleted, because the @After loop only knows the
        // old path.
        indexedFile.delete();
    }

    @Test
    public void testRenameIndex() throws IOException {
        File file = this.createTempFile("tmp_4545", "_001.png");

        IndexedFile indexedFile = new IndexedFile(file);
        // The given index 99 replaces the file's own 001, so no zero padding appears in the new
        // name.
        indexedFile.rename("boo", 99);
        Assert.assertEquals("boo_99.png", indexedFile.getFileName());
        file.delete();
        indexedFile.delete();
    }

    @After
    public void cleanUp() {
        for (File f : this.tempFiles) {
            f.delete();
        }
    }
}
