/*
 * Computes and logs the names a rename would produce, without touching any file. It lists the
 * folder, filtered by extension if one is given, and keeps files that match the pattern and carry
 * an index. It optionally sorts them by index, then logs "old => new" for each file that passes
 * the optional range, reporting progress from 0 to 100. Every exit path sets progress to 100, so
 * listeners see completion even when nothing matched.
 */
package io.valdavan.com.model;

import io.valdavan.com.utils.Logger;
import io.valdavan.com.utils.Tuple;
import io.valdavan.com.view.MainPanel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class PreviewTask extends BaseTask<Void, Void> {

    private Logger logger = new Logger(PreviewTask.class);

    public PreviewTask(final MainPanel.MainPanelOptions options, final Directory directory) {
        super(options, directory);
    }

    @Override
    protected Void doInBackground() throws Exception {
        this.log("\n***** Preview Task Started *****");
        setProgress(0);

        final File[] files = this.directory.preProcessFiles(this.options.extension);

        // Null means the listing failed; Directory has already logged why.
        if (files == null) {
            setProgress(100);
        	return null;
        }

        if (files.length == 0) {
            this.logger.debug("Pre-process step returned 0 files");
            setProgress(100);
        	return null;
        }

        final ArrayList<IndexedFile> matchedFiles = this.directory.searchFiles(files, this.options.pattern);

        if (matchedFiles.isEmpty()) {
            this.logger.debug("0 files matched");
            setProgress(100);
            return null;
        }

        // Check range mode
        boolean checkRange = this.options.from != null && this.options.to != null;
        // A start value switches to renumbering: files are sorted by their current index and given
        // start, start+1 and so on in that order.
        boolean needSort = this.options.start != null;
        Integer startIndex = this.options.start;

        if (needSort) {
            Collections.sort(matchedFiles);
        }

        // Preview process
        final int maxCount = matchedFiles.size();
        int progress = 0;

        for (final IndexedFile file: matchedFiles) {
            final String oldPath = file.getAbsolutePath();

            if (checkRange) {
                // Files outside the range are skipped without advancing startIndex, so with start
                // 1 and range 3..4, files 3 and 4 preview as 1 and 2.
                if (file.inRange(this.options.from, this.options.to)) {
                    if (needSort) {
                        Tuple<String, String> tuple = new Tuple<>(oldPath, file.preview(this.options.replacement, startIndex++));
                        this.log(new StringBuilder(tuple.a).append(" => ").append(tuple.b).toString());
                    } else {
                        final Tuple<String, String> tuple = new Tuple<>(oldPath, file.preview(this.options.replacement));
                        this.log(new StringBuilder(tuple.a).append(" => ").append(tuple.b).toString());
                    }

                    // Progression part
                    progress++;
                    // Progress counts against all matched files, including those outside the
                    // range, so with a range it can stay below 100 until the final setProgress; 2
                    // of 8 gives 25.
                    final int progressPercent = (int) (((float) progress / (float) maxCount) * 100.0f);
                    setProgress(Math.min(progressPercent, 100));
                }
            } else {
                if (needSort) {
                    final Tuple<String, String> tuple = new Tuple<>(oldPath, file.preview(this.options.replacement, startIndex++));
                    this.log(new StringBuilder(tuple.a).append(" => ").append(tuple.b).toString());
                } else {
                    final Tuple<String, String> tuple = new Tuple<>(oldPath, file.preview(this.options.replacement));
                    this.log(new StringBuilder(tuple.a).append(" => ").append(tuple.b).toString());
                }

                // Progression part
                progress++;
                final int progressPercent = (int) (((float) progress / (float) maxCount) * 100.0f);
                setProgress(Math.min(progressPercent, 100));
            }
        }

        setProgress(100);
        return null;
    }

    @Override
    protected void done() {
        this.log("***** Preview Task Finished *****");
    }
}
