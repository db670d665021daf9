/*
 * Carries a rename task's outcome from its background thread to done: how many files matched, how
 * many were renamed, and a status. A fresh result is NOT_PERFORMED with zero counts. The task sets
 * FAILURE when the listing fails and SUCCESS after its loop.
 */
package io.valdavan.com.model;

public class RenameResult {
    
    public static enum Status {
        NOT_PERFORMED,
        SUCCESS,
        FAILURE
    }

    private int matchedCount;
    private int fileRenamed;
    private Status status;

    public RenameResult() {
        this(0, Status.NOT_PERFORMED);
    }

    public RenameResult(final int matchedCount, final Status status) {
        this.matchedCount = matchedCount;
        this.status = status;
        this.fileRenamed = 0;
    }

    public int getMatchedCount() {
        return this.matchedCount;
    }

    public Status getStatus() {
        return this.status;
    }

    public int getFileRenamed() {
        return this.fileRenamed;
    }

    public void setMatchedCount(final int matchedCount) {
        this.matchedCount = matchedCount;
    }

    public void setFileRenamed(final int fileRenamed) {
        this.fileRenamed = fileRenamed;
    }

    public void setStatus(final Status status) {
        this.status = status;
    }
}
