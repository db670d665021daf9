/*
 * Renames files in the background, selecting them as the preview does: list the folder, keep
 * pattern matches that carry an index, optionally sort and renumber from a start value, and limit
 * to an inclusive range. Each file is moved to parent/replacement_index.extension, and a failed
 * move is skipped without being counted or logged. Counts and status go into a RenameResult, which
 * done reads on the event thread to log a summary. The Directory snapshot is rescanned after the
 * loop.
 */
package io.valdavan.com.model;

import io.valdavan.com.utils.Logger;
import io.valdavan.com.utils.Tuple;
import io.valdavan.com.view.MainPanel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutionException;

public class RenameTask extends BaseTask<RenameResult, Void> {

    private Logger logger = new Logger(RenameTask.class);

    public RenameTask(final MainPanel.MainPanelOptions options, final Directory directory) {
        super(options, directory);
    }

    @Override
    protected RenameResult doInBackground() throws Exception {
        this.log("\n***** Rename Task Started *****");
        setProgress(0);

        final RenameResult result = new RenameResult();
        final File[] files = this.directory.preProcessFiles(this.options.extension);

        // A failed listing is the only FAILURE case; no files or no matches return NOT_PERFORMED
        // with zero counts.
        if (files == null) {
            result.setStatus(RenameResult.Status.FAILURE);
            setProgress(100);
        	return result;
        }

        if (files.length == 0) {
            this.logger.debug("Pre-process step returned 0 files");
            setProgress(100);
        	return result;
        }

        final ArrayList<IndexedFile> matchedFiles = this.directory.searchFiles(files, this.options.pattern);

        if (matchedFiles.isEmpty()) {
            this.logger.debug("0 files matched");
            setProgress(100);
            return result;
        }

        // Set matchedFile count
        final int matchedFileCount = matchedFiles.size();
        result.setMatchedCount(matchedFileCount);
        
        // Check range mode
        boolean checkRange = this.options.from != null && this.options.to != null;
        boolean needSort = this.options.start != null;
        Integer startIndex = this.options.start;

        if (needSort) {
            // Renumbering follows ascending old index; because moves refuse an existing target, a
            // new name already taken by another file makes that move fail and the file keeps its
            // name.
            Collections.sort(matchedFiles);
        }

        // Rename process
        int renamedFileCount = 0;
        for (final IndexedFile file: matchedFiles) {
            final String oldPath = file.getAbsolutePath();

            if (checkRange) {
                if (file.inRange(this.options.from, this.options.to)) {
                    if (needSort) {
                        // startIndex advances even when the move fails, so that number goes unused
                        // and the next file gets the following one.
                        if (!file.rename(this.options.replacement, startIndex++)) { continue; }
                    } else {
                        if (!file.rename(this.options.replacement)) { continue; }
                    }

                    final Tuple<String, String> tuple = new Tuple<>(oldPath, file.getAbsolutePath());
                    this.log(new StringBuilder(tuple.a).append(" => ").append(tuple.b).toString());
                    
                    // Progression part
                    renamedFileCount++;
                    // Progress is renamed files over matched files, so skipped or out-of-range
                    // files keep it below 100 until the last setProgress; 3 renamed of 4 gives 75.
                    final int progressPercent = (int) (((float) renamedFileCount / (float) matchedFileCount) * 100.0f);
                    setProgress(Math.min(progressPercent, 100));
                }
            } else {
                if (needSort) {
                    if (!file.rename(this.options.replacement, startIndex++)) { continue; }
                } else {
                    if (!file.rename(this.options.replacement)) { continue; }
                }

                final Tuple<String, String> tuple = new Tuple<>(oldPath, file.getAbsolutePath());
                this.log(new StringBuilder(tuple.a).append(" => ").append(tuple.b).toString());

                // Progression part
                renamedFileCount++;
                final int progressPercent = (int) (((float) renamedFileCount / (float) matchedFileCount) * 100.0f);
                setProgress(Math.min(progressPercent, 100));
            }
        }

        // Refreshes the stored listing so it reflects the new names.
        this.directory.scanDirectory();

        result.setStatus(RenameResult.Status.SUCCESS);
        result.setFileRenamed(renamedFileCount);

        setProgress(100);
        return result;
    }

    @Override
    protected void done() {
        this.log("***** Rename Task Finished *****");
        try {
            // get returns what doInBackground returned; an exception thrown there arrives as
            // ExecutionException, and only its message is logged.
            final RenameResult result = get();
            switch (result.getStatus()) {
                case NOT_PERFORMED:
                    this.log("Process wasn't performed !");
                    break;
                // Reports renamed over matched, e.g. "Successfully renamed 3/5 files !" when two
                // were skipped or out of range.
                case SUCCESS:
                    this.log(new StringBuilder("Successfully renamed ")
                                        .append(result.getFileRenamed())
                                        .append("/").append(result.getMatchedCount())
                                        .append(" files !").toString());
                    break;
                case FAILURE:
                    this.log("Process failed !");
                    break;
                default:
                    this.log("Process failed !");
                    break;
            }
        } catch (final InterruptedException | ExecutionException err) {
            this.log(err.getMessage());
        }
    }
}
