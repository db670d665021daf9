/*
 * Declares a subject that registers and removes Observer instances and accepts log messages.
 */
package io.valdavan.com.observer;

public interface Observable {

	void addObserver(Observer obs);
	void removeObserver(Observer obs);
	void removeObservers();	
	void log(String msg);
	
}
