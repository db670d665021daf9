/*
 * Tests Directory, which lists the files of a folder, and RenameTask, which renames matching files
 * of a Directory from MainPanel options and reports a RenameResult. Each test builds a fresh
 * folder with Guava's Files.createTempDir and fills it with temp files tracked in the garbage set.
 * The rename tests run the task, read its result, and check status, counts and new file names.
 * They cover a partial rename, a pattern that matches nothing, and a folder deleted before the
 * task runs.
 */
import com.google.common.io.Files;

import io.valdavan.com.exception.FileUtilsException;
import io.valdavan.com.model.Directory;
import io.valdavan.com.model.RenameResult;
import io.valdavan.com.model.RenameTask;
import io.valdavan.com.view.MainPanel;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.concurrent.ExecutionException;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class DirectoryTest {

    /**
     * Holds only the paths the files had when created, so files renamed by a test are not found
     * here under their new names.
     */
    private HashSet<File> garbage;

    @Before
    public void setup() {
        this.garbage = new HashSet<File>();
    }

    /**
     * Deletes files only; each test removes its own folder, because File.delete fails on a folder
     * that still holds files.
     */
    @After
    public void cleanUp() {
        for (File tmpFile : this.garbage) {
            tmpFile.delete();
        }
        // Clearing lets a test call cleanUp itself, and then the @After run finds nothing left to
        // delete.
        this.garbage.clear();
    }

    private File createTempFile(String prefix, String suffix, File directory) throws IOException {
        File file = File.createTempFile(prefix, suffix, directory);
        this.garbage.add(file);
        return file;
    }

    /**
     * Sets the public option fields the way the panel would; null arguments leave a field unset,
     * as the no-match tests need.
     */
    private MainPanel.MainPanelOptions createMainOptions(String folderPath, String extension, String pattern, String replacement,
            Integer from, Integer to, Integer start) {
        MainPanel.MainPanelOptions options = new MainPanel.MainPanelOptions();
        options.folderPath = folderPath;
        options.extension = extension;
        options.from = from;
        options.to = to;
        options.pattern = pattern;
        options.replacement = replacement;
        options.start = start;
        return options;
    }

    @Test
    public void testConstructor() throws IOException {

        File tmpDir = Files.createTempDir();
        HashSet<File> dirFiles = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            dirFiles.add(this.createTempFile("tmp_", ".png", tmpDir));
        }

        Directory dir = new Directory(tmpDir.getAbsolutePath());
        Assert.assertNotNull(dir);
        Assert.assertEquals(tmpDir.getAbsolutePath(), dir.getPath());
        // Ten files were created, so the listing must hold exactly those ten, compared by File
        // equality.
        Assert.assertEquals(10, dir.getFiles().length);
        for (File file : dir.getFiles()) {
            Assert.assertTrue(dirFiles.contains(file));
        }

        // The files must be gone before tmpDir.delete, which cannot remove a non-empty folder.
        this.cleanUp();
        tmpDir.delete();
    }

    @Test
    public void testFilesPaths() throws IOException {
        File tmpDir = Files.createTempDir();
        HashSet<String> tmpPaths = new HashSet<>();
        for (int i = 10; i < 20; i++) {
            File tmpFile = this.createTempFile("tmpFoo_", "ee", tmpDir);
            tmpPaths.add(tmpFile.getAbsolutePath());
        }

        Directory dir = new Directory(tmpDir.getAbsolutePath());
        HashSet<String> dirFiles = dir.getFilesPaths();
        Assert.assertTrue(tmpPaths.containsAll(dirFiles));
        Assert.assertEquals(tmpPaths.size(), dirFiles.size());

        this.cleanUp();
        tmpDir.delete();
    }

    @Test
    public void testRenameFiles() throws IOException, FileUtilsException, InterruptedException, ExecutionException {
        File tmpDir = Files.createTempDir();
        for (int i = 10; i < 20; i++) {
            // Names run from tmpFoo_<generated>_010.png to tmpFoo_<generated>_019.png; the
            // zero-padded suffix carries the index 10 to 19 that the rename range works on.
            createTempFile("tmpFoo_", String.format("_%03d.png", i), tmpDir);
        }

        Directory dir = new Directory(tmpDir.getAbsolutePath());
        // Range 11 to 13 with start 98 covers three of the ten .png files. The test therefore
        // expects ten matches, three renames, and the names replaced_98, replaced_99 and
        // replaced_100, with the generated middle part and the zero padding gone.
        MainPanel.MainPanelOptions options = this.createMainOptions(dir.getPath(), ".png", "tmpFoo_", "replaced", 11, 13, 98);
        RenameTask task = new RenameTask(options, dir);
        task.execute();
        // The result is read only after execute, so the assertions see finished work;
        // InterruptedException and ExecutionException are declared for this get.
        RenameResult result = task.get();

        Assert.assertEquals(RenameResult.Status.SUCCESS, result.getStatus());
        Assert.assertEquals(10, result.getMatchedCount());
        Assert.assertEquals(3, result.getFileRenamed());

        // dir is queried again after the task, so the test expects it to show the renamed files,
        // not the names seen at construction.
        HashSet<String> paths = dir.getFilesPaths();
        Assert.assertTrue(paths.contains(tmpDir.getAbsolutePath() + "/replaced_98.png"));
        Assert.assertTrue(paths.contains(tmpDir.getAbsolutePath() + "/replaced_99.png"));
        Assert.assertTrue(paths.contains(tmpDir.getAbsolutePath() + "/replaced_100.png"));

        // Renamed files are not in garbage under their new paths, so the folder is emptied by
        // listing it.
        for (File f : tmpDir.listFiles()) {
            f.delete();
        }
        tmpDir.delete();
    }

    @Test
    public void testRenameFiles2() throws IOException, InterruptedException, ExecutionException {
        File tmpDir = Files.createTempDir();
        for (int i = 10; i < 20; i++) {
            createTempFile("tmpFoo_", String.format("_%03d.png", i), tmpDir);
        }

        Directory dir = new Directory(tmpDir.getAbsolutePath());
        MainPanel.MainPanelOptions options = this
                .createMainOptions(dir.getPath(), null, "nope", "s", null, null, null);
        RenameTask task = new RenameTask(options, dir);
        task.execute();
        RenameResult result = task.get();

        Assert.assertEquals(RenameResult.Status.NOT_PERFORMED, result.getStatus());
        Assert.assertEquals(0, result.getMatchedCount());
        Assert.assertEquals(0, result.getFileRenamed());

        this.cleanUp();
        tmpDir.delete();
    }

    @Test
    public void testRenameFiles3() throws IOException, InterruptedException, ExecutionException {
        File tmpDir = Files.createTempDir();
        for (int i = 10; i < 20; i++) {
            createTempFile("tmpFoo_", String.format("_%03d.png", i), tmpDir);
        }

        Directory dir = new Directory(tmpDir.getAbsolutePath());
        MainPanel.MainPanelOptions options = this
                .createMainOptions(dir.getPath(), null, "nope", "s", null, null, null);
        // The files and the folder are removed after the Directory is built but before the task
        // runs. For this case the test expects FAILURE rather than NOT_PERFORMED.
        this.cleanUp();
        tmpDir.delete();
        RenameTask task = new RenameTask(options, dir);
        task.execute();
        RenameResult result = task.get();

        Assert.assertEquals(RenameResult.Status.FAILURE, result.getStatus());
        Assert.assertEquals(0, result.getMatchedCount());
        Assert.assertEquals(0, result.getFileRenamed());
    }
}
