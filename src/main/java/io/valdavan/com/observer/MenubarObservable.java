package io.valdavan.com.observer;

/**
 * Acts as an observable, interface for the Menubar
 * 
 *
 */
public interface MenubarObservable {
	
	/**
	 * Adds an observer
	 * @param obs The observer
	 */
	void addObserver(MenubarObserver obs);
	
	/**
	 * Removes all observers
	 */
	void removeObservers();
	
	/**
	 * Notifies all observers a folder is chosen
	 * @param folderPath The path of the folder selected
	 */
	void folderSelected(String folderPath);
	
}
