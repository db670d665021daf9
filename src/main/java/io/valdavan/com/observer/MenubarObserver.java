package io.valdavan.com.observer;

/**
 * Acts as a observer, interface for Menubar observer
 *
 */
public interface MenubarObserver {

	/**
	 * Called when a folder has been selected
	 * @param obs The observable
	 * @param folderPath The path of the folder selected
	 */
	void folderSelected(MenubarObservable obs, String folderPath);
	
}
