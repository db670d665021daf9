/*
 * Base for background file jobs run as Swing workers. Subclasses get the panel options and the
 * target Directory and do their work in doInBackground. It also keeps the task's observers and
 * forwards each log message to every one of them.
 */
package io.valdavan.com.model;

import io.valdavan.com.observer.Observable;
import io.valdavan.com.observer.Observer;
import io.valdavan.com.view.MainPanel;

import java.util.HashSet;

import javax.swing.SwingWorker;

public abstract class BaseTask<T, V> extends SwingWorker<T,V> implements Observable {

    protected MainPanel.MainPanelOptions options;
    protected Directory directory;

    /**
     * Held as a set, so an observer added twice is told only once and the order of notification is
     * not fixed.
     */
    protected HashSet<Observer> observers;
    
    public BaseTask(final MainPanel.MainPanelOptions options, final Directory directory) {
        this.options = options;
        this.directory = directory;
        this.observers = new HashSet<>();
    }

    /**
     * Main task. Executed in background thread.
     */
    @Override
    protected abstract T doInBackground() throws Exception;

    /**
     * Executed on the Event Dispatch Thread after doInBackground finishes.
     */
    @Override
    protected abstract void done();
    @Override
    public void addObserver(final Observer obs) {
        observers.add(obs);
    }

    @Override
    public void removeObserver(final Observer obs) {
        observers.remove(obs);
    }

    @Override
    public void removeObservers() {
        observers.clear();
    }

    @Override
    public void log(final String message) {
        for (final Observer obs : observers) {
            obs.log(this, message);
        }
    }
}
