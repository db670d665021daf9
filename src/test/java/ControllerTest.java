/*
 * Runs Controller previews and renames against a temporary folder and checks the outcome through
 * the folder's file names and the messages Model sends to an observer. Each test starts with
 * name_001.png, name_002.png and name_005.png. Setup registers an observer that records every
 * message and releases a latch on the task-finished line. Tests that start a task call
 * awaitTaskEnd before asserting, since the task finishes asynchronously.
 */
import io.valdavan.com.controller.Controller;
import io.valdavan.com.model.Model;
import io.valdavan.com.observer.Observable;
import io.valdavan.com.observer.Observer;
import io.valdavan.com.view.MainPanel;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ControllerTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Messages may be added off the test thread while the test reads them, so the list is
     * synchronized.
     */
    private final List<String> logs = Collections.synchronizedList(new ArrayList<String>());
    /**
     * A count of one fits because each test starts at most one task, and JUnit makes a new
     * instance, and so a new latch, per test.
     */
    private final CountDownLatch taskFinished = new CountDownLatch(1);
    private final List<Observer> observers = new ArrayList<>();
    private final Model model = new Model();
    private final Controller controller = new Controller(model);

    @Before
    public void setup() throws IOException {
        Observer observer = (Observable obs, String message) -> {
            logs.add(message);
            // Matched by suffix, so any text before the stars still counts as the end of the task.
            if (message.endsWith("Task Finished *****")) {
                taskFinished.countDown();
            }
        };
        this.observers.add(observer);
        this.model.addObserver(observer);
        // Indexes 1, 2 and 5 leave a gap, so range tests can hit both present and absent indexes.
        for (String name : new String[] { "name_001.png", "name_002.png", "name_005.png" }) {
            this.folder.newFile(name);
        }
    }

    /**
     * A null from, to or start leaves that option unset; the replacement is always new.
     */
    private MainPanel.MainPanelOptions options(String pattern, Integer from, Integer to, Integer start) {
        MainPanel.MainPanelOptions options = new MainPanel.MainPanelOptions();
        options.folderPath = this.folder.getRoot().getAbsolutePath();
        options.extension = "png";
        options.pattern = pattern;
        options.replacement = "new";
        options.from = from;
        options.to = to;
        options.start = start;
        return options;
    }

    /**
     * Fails the test after ten seconds rather than blocking forever when no finish message comes.
     */
    private void awaitTaskEnd() throws InterruptedException, InvocationTargetException {
        Assert.assertTrue("task did not finish", this.taskFinished.await(10, TimeUnit.SECONDS));
        // let done() log its last lines on the event thread
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * File.list gives no fixed order, so names are sorted before being compared with expected
     * arrays.
     */
    private String[] fileNames() {
        String[] names = this.folder.getRoot().list();
        Arrays.sort(names);
        return names;
    }

    @Test
    public void testPreviewFiles() throws Exception {
        String dir = this.folder.getRoot().getAbsolutePath();
        // no index: left out; upper-case extension and a dot in the name: taken
        for (String name : new String[] { "name.png", "name_003.PNG", "old.name_004.png" }) {
            this.folder.newFile(name);
        }
        // With start 7 the five indexed files are numbered in index order: index 1 gets new_7 and
        // index 5 gets new_11, so old.name_004.png gets new_10 although it sorts last by name.
        Assert.assertTrue(this.controller.previewFiles(this.options("name", null, null, 7),
                new ArrayList<PropertyChangeListener>(), this.observers));
        this.awaitTaskEnd();

        List<String> expected = Arrays.asList(
                dir + "/name_001.png => " + dir + "/new_7.png",
                dir + "/name_002.png => " + dir + "/new_8.png",
                dir + "/name_003.PNG => " + dir + "/new_9.png",
                dir + "/old.name_004.png => " + dir + "/new_10.png",
                dir + "/name_005.png => " + dir + "/new_11.png");
        List<String> previewLines = new ArrayList<>();
        for (String line : this.logs) {
            // Keeps only the old => new lines, which begin with the folder path.
            if (line.startsWith(dir + "/")) {
                previewLines.add(line);
            }
        }
        Assert.assertEquals(expected, previewLines);
        // A preview must leave every file, name.png included, untouched.
        Assert.assertArrayEquals(new String[] { "name.png", "name_001.png", "name_002.png", "name_003.PNG", "name_005.png",
                "old.name_004.png" }, this.fileNames());
    }

    @Test
    public void testRenameFilesInRange() throws Exception {
        // Range 2 to 5 with no start keeps each file's own index, so 002 and 005 are renamed and
        // 001 is skipped; the count is out of all three files.
        Assert.assertTrue(this.controller.renameFiles(this.options("name", 2, 5, null),
                new ArrayList<PropertyChangeListener>(), this.observers));
        this.awaitTaskEnd();

        Assert.assertArrayEquals(new String[] { "name_001.png", "new_2.png", "new_5.png" }, this.fileNames());
        Assert.assertEquals("Successfully renamed 2/3 files !", this.logs.get(this.logs.size() - 1));
    }

    @Test
    public void testRenameKeepsExistingTarget() throws Exception {
        // new_5.png already exists with content keep, so renaming name_005.png onto it must be
        // refused and the content left as is.
        Files.write(this.folder.newFile("new_5.png").toPath(), "keep".getBytes());
        Assert.assertTrue(this.controller.renameFiles(this.options("name", 5, 5, null),
                new ArrayList<PropertyChangeListener>(), this.observers));
        this.awaitTaskEnd();

        Assert.assertArrayEquals(new String[] { "name_001.png", "name_002.png", "name_005.png", "new_5.png" }, this.fileNames());
        Assert.assertEquals("keep", new String(Files.readAllBytes(new File(this.folder.getRoot(), "new_5.png").toPath())));
        Assert.assertEquals("Successfully renamed 0/3 files !", this.logs.get(this.logs.size() - 1));
    }

    @Test
    public void testRefusedOptions() {
        // Each row is pattern, from, to and the message expected for refusing it.
        String[][] cases = {
            { null, null, null, "No pattern given !" },
            { "name_(", null, null, "Invalid pattern !" },
            { "name", "1", null, "To range required !" },
            { "name", "5", "2", "Invalid range !" },
        };
        for (String[] c : cases) {
            Integer from = c[1] == null ? null : Integer.valueOf(c[1]);
            Integer to = c[2] == null ? null : Integer.valueOf(c[2]);
            // Cleared per case so contains checks only this case's messages.
            this.logs.clear();
            // null listener lists: a task started by Model would fail on them at once
            Assert.assertFalse(c[3], this.controller.previewFiles(this.options(c[0], from, to, null), null, null));
            Assert.assertTrue(c[3], this.logs.contains(c[3]));
        }
        // Refused options must not touch any file.
        Assert.assertArrayEquals(new String[] { "name_001.png", "name_002.png", "name_005.png" }, this.fileNames());
    }
}
