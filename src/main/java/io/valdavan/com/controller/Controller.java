/*
 * Validates the main panel's options and hands them to the model, which runs a preview or rename
 * task in the background. Both public entry points go through checkOptions. It first makes sure
 * the model holds a Directory for the chosen folder, then normalises the extension in place, then
 * checks the pattern, the replacement and the range. The first failed check logs a message through
 * the model and returns false, so no task starts. The constructor casts its argument to Model, so
 * it must really be one.
 */
package io.valdavan.com.controller;

import io.valdavan.com.model.Directory;
import io.valdavan.com.model.Model;
import io.valdavan.com.observer.Observable;
import io.valdavan.com.observer.Observer;
import io.valdavan.com.utils.FileUtils;
import io.valdavan.com.utils.StringUtils;
import io.valdavan.com.view.MainPanel;

import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Controller {

    private Model model;

    /**
     * Any other Observable implementation throws ClassCastException here.
     */
    public Controller(final Observable model) {
        this.model = (Model) model;
    }

    /**
     * Returns false without touching the model when the path is not a directory; otherwise a
     * freshly scanned Directory replaces the model's current one.
     */
    public boolean controlFolder(final String folderPath) {
        if (!FileUtils.isDirectory(folderPath)) {
            return false;
        }
        final Directory directory = new Directory(folderPath);
        this.model.setDirectory(directory);
        
        return true;
    }

    /**
     * Gives the extension exactly one leading dot: "txt" becomes ".txt" and ".txt" stays. A lone
     * "." or a string rejected by StringUtils gives null, which later means the listing is not
     * filtered by extension.
     */
    public String formatExtension(final String extension) {
        if (!StringUtils.validString(extension)) {
            return null;
        }
        return extension.startsWith(".")
                    ? extension.length() > 1 ? extension: null
                    : new StringBuilder(".").append(extension).toString();
    }

    /**
     * Compiles only to test the syntax; the compiled pattern is discarded and compiled again in
     * Directory.searchFiles.
     */
    private boolean validPattern(final String pattern) {
        try {
            Pattern.compile(pattern);
        } catch (final PatternSyntaxException err) {
            return false;
        }

        return true;
    }

    /**
     * Builds a new Directory, and so a new scan, when none is set or the panel's path differs from
     * the current one; an unchanged path reuses the existing scan. Construction failures, such as
     * a path that is not a directory, are logged and turn into false.
     */
    private boolean checkModelDirectory(final MainPanel.MainPanelOptions options) {
        if (this.model.getDirectory() == null) {
            if (!StringUtils.validString(options.folderPath)) {
                this.model.log("No folder path given !");
                return false;
            }
            
            try {
                this.model.setDirectory(new Directory(options.folderPath));
            } catch (final RuntimeException err) {
                this.model.log(err.getMessage());
                return false;
            }
        } else if (!this.model.getDirectory().getPath().equals(options.folderPath)) {
            if (!StringUtils.validString(options.folderPath)) {
                this.model.log("invalid folder path !");
                return false;
            }

            try {
                this.model.setDirectory(new Directory(options.folderPath));
            } catch (final RuntimeException err) {
                this.model.log(err.getMessage());
                return false;
            }
        }
        
        return true;
    }

    private boolean checkPatterns(final MainPanel.MainPanelOptions options) {
        if (!StringUtils.validString(options.pattern)) {
            this.model.log("No pattern given !");
            return false;
        } else {
            if (!this.validPattern(options.pattern)) {
                this.model.log("Invalid pattern !");
                return false;
            }
        }

        if (!StringUtils.validString(options.replacement)) {
            this.model.log("No replacement given !");
            return false;
        }

        return true;
    }

    /**
     * A range needs both bounds or neither; with both, from must not exceed to, so 3..3 passes and
     * 5..2 fails. By the last check both bounds are non-null, because the first two checks
     * rejected a single bound, so unboxing cannot throw there.
     */
    private boolean checkRanges(final MainPanel.MainPanelOptions options) {
        if (options.from != null && options.to == null) {
            this.model.log("To range required !");
            return false;
        }

        if (options.to != null && options.from == null) {
            this.model.log("From range required !");
            return false;
        }

        if (options.from != null && options.to < options.from) {
            this.model.log("Invalid range !");
            return false;
        }

        return true;
    }

    private boolean checkOptions(final MainPanel.MainPanelOptions options) {
        if (!this.checkModelDirectory(options)) {
            return false;
        }

        // Writes the normalised value, or null, back into the caller's options, and the task later
        // reads it from there.
        options.extension = this.formatExtension(options.extension);

        // Pattern and range checks
        if (!this.checkPatterns(options) || !this.checkRanges(options)) {
            return false;
        }
        
        return true;
    }

    /**
     * Returns true once the task has been started, not when it finishes; results arrive through
     * the listeners and observers passed in.
     */
    public boolean previewFiles(final MainPanel.MainPanelOptions options,
                                final List<PropertyChangeListener> changeListeners,
                                final List<Observer> observers) {
        if (!this.checkOptions(options)) {
            return false;
        }

        // All seems fine, Execute the preview task asynchronously
        this.model.previewFiles(options, changeListeners, observers);
        
        return true;
    }

    public boolean renameFiles(final MainPanel.MainPanelOptions options,
                               final List<PropertyChangeListener> changeListeners,
                               final List<Observer> observers) {
        if (!this.checkOptions(options)) {
            return false;
        }

        // All seems fine, Execute the renaming task asynchronously
        this.model.renameFiles(options, changeListeners, observers);
        
        return true;
    }
}
