package io.valdavan.com.view;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The mother of all Panels
 *
 */
public abstract class AbstractPanel extends JPanel {
	
	/** Base dimension for views **/
	public static final Dimension BASE_DIMENSION = new Dimension(1000, 800);
	
	/** Panel dimension for text fields **/
	public static final Dimension TEXTFIELD_DIMENSION = new Dimension(500, 22);
	
	/** Panel dimension for text fields containing range **/
	public static final Dimension RANGE_FIELD_DIMENSION = new Dimension(60, 22);
	
	/**
	 * Constructor
	 */
	public AbstractPanel() {
		super();
		this.setPreferredSize(BASE_DIMENSION);
		// Runs from the super constructor, before subclass field initializers and constructor
		// bodies, so the hooks must not rely on subclass fields set there.
		setupUI();
	}
	
	/**
	 * Creates widgets constituting the panel
	 */
	public abstract void createWidgets();
	
	/**
	 * Setup the layout for the panel
	 */
	public abstract void setupLayout();
	
	/**
	 * Position the widgets
	 */
	public abstract void placeWidgets();
	
	/**
	 * Registers events for the panel
	 */
	public abstract void registerEvents();
	
	/**
	 * Prepares the whole UI
	 */
	public void setupUI() {
		// Order matters: the layout is set before widgets are added, and events need the widgets
		// to exist.
		createWidgets();
		setupLayout();
		placeWidgets();
		registerEvents();
	}
	
}
