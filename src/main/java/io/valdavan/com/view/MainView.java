package io.valdavan.com.view;

import io.valdavan.com.Constants;
import io.valdavan.com.observer.Observable;

import javax.swing.JFrame;

/**
 * Main view of the application
 * 
 *
 */
public class MainView extends JFrame {
	
	/** The model used for that view **/
	private Observable model;
	
	/**
	 * Constructor
	 */
	public MainView(Observable model) {
		super();
		this.model = model;
		initFrameProperties();
		createWidgets();
	}
	
	/**
	 * Defines properties of the frame
	 */
	private void initFrameProperties() {
		setTitle(Constants.WINDOW_TITLE);
		setSize(Constants.WINDOW_SIZE);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setLocationRelativeTo(null);
		// The frame is shown before its content exists; createWidgets then packs, re-centres and
		// revalidates it.
		setVisible(true);
	}
	
	/**
	 * Initialize widgets for the frame
	 */
	private void createWidgets() {
		// Creating the menu bar of the main view
		MyMenuBar menuBar = new MyMenuBar(model);
        setJMenuBar(menuBar); 
        MainPanel mainPanel = new MainPanel(model);
        // Make the main panel an observer of the model and of the menu bar
        model.addObserver(mainPanel);
        menuBar.addObserver(mainPanel);
        setContentPane(mainPanel);
        // pack replaces the WINDOW_SIZE set earlier with the panel's preferred size, so the frame
        // is centred again below.
        pack();
        setLocationRelativeTo(null);
        revalidate();
	}

}
