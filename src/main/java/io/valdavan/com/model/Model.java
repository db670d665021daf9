/*
 * Holds the state shared by the controller and the tasks: the currently selected Directory, a
 * History store reached through key/value accessors, and observers that receive log messages. A
 * preview or rename request builds a new Swing worker over the current directory, attaches the
 * given property-change listeners and observers, and starts it. The call then returns at once. The
 * model's own observers are not attached to these tasks, so task output reaches only the observers
 * passed with each call.
 */
package io.valdavan.com.model;

import io.valdavan.com.observer.Observable;
import io.valdavan.com.observer.Observer;
import io.valdavan.com.view.MainPanel;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public class Model implements Observable {

    private Directory directory;
    private History history;
    /**
     * A list, unlike the tasks' sets, so an observer added twice receives each message twice.
     */
    private ArrayList<Observer> observers;

    public Model() {
        this.observers = new ArrayList<>();
        this.history = new History();
    }

    public Directory getDirectory() {
        return this.directory;
    }

    /**
     * A null argument is stored and then throws NullPointerException while the log message is
     * built.
     */
    public void setDirectory(final Directory directory) {
        this.directory = directory;
        this.log(new StringBuilder("Directory set => ").append(directory.getPath()).toString());
    }

    @Override
    public void addObserver(final Observer obs) {
        this.observers.add(obs);
    }

    @Override
    public void removeObserver(final Observer obs) {
        this.observers.remove(obs);
    }

    @Override
    public void removeObservers() {
        this.observers.clear();
    }

    @Override
    public void log(final String message) {
        for (final Observer observer: this.observers) {
            observer.log(this, message);
        }
    }

    /**
	 * Get a key value from the history
	 */
	public Object getHistoryProperty(final String key) {
		return this.history.getProperty(key);
	}

	/**
	 * Set a value for the given key within the history
	 */
	public void setHistoryProperty(final String key, final Object value) {
		this.history.setProperty(key, value);
	}

    /**
     * Uses whatever directory is current at call time; the controller makes sure one is set before
     * calling.
     */
    public void renameFiles(final MainPanel.MainPanelOptions options,
                            final List<PropertyChangeListener> changeListeners,
                            final List<Observer> observers) {
        final RenameTask r = new RenameTask(options, this.directory);
        for (final PropertyChangeListener listener: changeListeners) {
            r.addPropertyChangeListener(listener);
        }

        for (final Observer obs: observers) {
            r.addObserver(obs);
        }
        
        r.execute();
    }

    public void previewFiles(final MainPanel.MainPanelOptions options,
                             final List<PropertyChangeListener> changeListeners,
                             final List<Observer> observers) {
        final PreviewTask p = new PreviewTask(options, this.directory);
        for (final PropertyChangeListener listener: changeListeners) {
            p.addPropertyChangeListener(listener);
        }

        for (final Observer obs: observers) {
            p.addObserver(obs);
        }

        p.execute();
    }
}
