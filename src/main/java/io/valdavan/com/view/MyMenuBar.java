/*
 * Menu bar with a file menu (open folder, quit) and a help menu (about). Opening shows a chooser
 * limited to directories, starting at the folder saved in the model's history property. An
 * approved choice is saved back there as an absolute path and pushed to each registered
 * MenubarObserver. Observers sit in a HashSet, so adding the same observer twice still notifies it
 * once.
 */
package io.valdavan.com.view;

import io.valdavan.com.Constants;
import io.valdavan.com.model.Model;
import io.valdavan.com.observer.MenubarObservable;
import io.valdavan.com.observer.MenubarObserver;
import io.valdavan.com.observer.Observable;

import java.io.File;
import java.util.HashSet;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * MenuBar of the application
 *
 */
public class MyMenuBar extends JMenuBar implements MenubarObservable {
	
	// Observers of MenubarObservable
	private HashSet<MenubarObserver> observers = new HashSet<>();
	
	// Menus / items
	private JMenu fileMenu;
	private JMenuItem openItem;
	private JMenuItem exitItem;
	
	private JMenu helpMenu;
	private JMenuItem aboutMenuItem;
	
	// Keep a reference of the main model in the MenuBar
	private Model model;
	
	/**
	 * Constructor
	 */
	public MyMenuBar(Observable obs) {
		super();
		// The Observable passed in must be a Model, or construction fails with a
		// ClassCastException.
		this.model = (Model) obs; // force cast to retrieve history properties
		createMenus();
		orderMenus();
		registerEvents();
	}
	
	/**
	 * Instantiate each menu
	 */
	private void createMenus() {
		fileMenu = new JMenu("Fichier");
		openItem = new JMenuItem("Ouvrir un dossier");
		exitItem = new JMenuItem("Quitter");
		
		helpMenu = new JMenu("Aide");
		aboutMenuItem = new JMenuItem("À propos");
	}
	
	/**
	 * Organize the structure of the menu bar
	 */
	private void orderMenus() {
		// The file menu is added before the help menu, so it appears to its left.
		add(fileMenu);
		fileMenu.add(openItem);
		fileMenu.add(exitItem);
		
		helpMenu.add(aboutMenuItem);
		add(helpMenu);
	}
	
	/**
	 * Events on menu bar
	 */
	private void registerEvents() {
		// Ends the JVM at once with status 0.
		exitItem.addActionListener(event -> System.exit(0));
		aboutMenuItem.addActionListener(event -> {
			JOptionPane.showMessageDialog(this, "Java File Renammer\n(c) 2018 - Example Studio", 
					"À Propos", JOptionPane.INFORMATION_MESSAGE);
		});
		openItem.addActionListener(event -> {
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setAcceptAllFileFilterUsed(false);
			fileChooser.setMultiSelectionEnabled(false);
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			// Restore the last selected folder
			String oldFolder = (String) model.getHistoryProperty(Constants.HIST_FOLDER);
			if(oldFolder != null) {
				fileChooser.setCurrentDirectory(new File(oldFolder));
			}
			int returnVal = fileChooser.showOpenDialog(this);
			// Cancelling or closing the dialog leaves both the history and the observers
			// untouched.
			if(returnVal == JFileChooser.APPROVE_OPTION) {
				File selectedFile = fileChooser.getSelectedFile();
				String folderPath = selectedFile.getAbsolutePath();
				model.setHistoryProperty(Constants.HIST_FOLDER, folderPath);
				folderSelected(folderPath);
			}
		});
	}
	
	@Override
	public void folderSelected(String folderPath) {
		// HashSet iteration order is unspecified, so observers are notified in no fixed order.
		for(MenubarObserver obs : observers) {
			obs.folderSelected(this, folderPath);
		}
	}

	// =====================
	// Observer pattern
	// =====================
	
	@Override
	public void addObserver(MenubarObserver obs) {
		observers.add(obs);
	}

	@Override
	public void removeObservers() {
		// Drops every observer, so no one receives later folder selections until observers are
		// added again.
		observers.clear();
	}

}
