/*
 * Main form of the application, with inputs for the folder, extension, pattern and replacement,
 * three numeric fields, a progress bar, a log area and the Preview and Run buttons.
 * AbstractPanel's constructor runs setupUI, which builds, lays out, places and wires the widgets
 * before the MainPanel constructor body runs. Each button click disables both buttons, copies the
 * fields into a MainPanelOptions and hands it to the Controller, with this panel as its only
 * progress listener and log observer. The buttons come back when the controller returns false or
 * when a "progress" event reaches 100. The folder path arrives from the menu bar through
 * folderSelected.
 */
package io.valdavan.com.view;

import io.valdavan.com.controller.Controller;
import io.valdavan.com.observer.MenubarObservable;
import io.valdavan.com.observer.MenubarObserver;
import io.valdavan.com.observer.Observable;
import io.valdavan.com.observer.Observer;
import io.valdavan.com.view.widgets.PositiveTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Main view panel of the application
 *
 */
public class MainPanel extends AbstractPanel implements Observer, MenubarObserver, 
	PropertyChangeListener {
	
	// widgets
	private JLabel folderLabel;
	private JTextField folderField;
	
	private JLabel extLabel;
	private JTextField extField;
	
	private JLabel patternLabel;
	private JTextField patternField;
	
	private JLabel replacementLabel;
	private JTextField replacementField;
	
	private JLabel fromLabel;
	private PositiveTextField fromField; 
	
	private JLabel toLabel;
	private PositiveTextField toField;
	
	private JLabel reOrderStartIndexLabel;
	private PositiveTextField reOrderStartIndexField;
	
	private JProgressBar progressBar;
	
	private JLabel logLabel;
	private JTextArea logArea;
	private JScrollPane logPane;
	
	private JButton runButton;
	private JButton previewButton;
	
	// controller of this panel
	private Controller controller;
	
	/**
	 * Constructor
	 */
	public MainPanel(Observable observable) {
		super();
		// This runs after setupUI has already registered the button listeners. That works because
		// the listeners read controller only when a button is clicked, and by then it is set.
		controller = new Controller(observable);
	}
	
	@Override
	public void createWidgets() {
		this.folderLabel = new JLabel("Folder:");
		this.folderField = new JTextField();
		this.folderField.setPreferredSize(TEXTFIELD_DIMENSION);
		// The user cannot type here; in this class only folderSelected sets this text.
		this.folderField.setEditable(false);
		this.extLabel = new JLabel("Extension:");
		this.extField = new JTextField();
		this.extField.setPreferredSize(TEXTFIELD_DIMENSION);
		this.patternLabel = new JLabel("Pattern:");
		this.patternField = new JTextField();
		this.patternField.setPreferredSize(TEXTFIELD_DIMENSION);
		this.replacementLabel = new JLabel("Replacement:");
		this.replacementField = new JTextField();
		this.replacementField.setPreferredSize(TEXTFIELD_DIMENSION);
		this.fromLabel = new JLabel("From:");
		this.fromField = new PositiveTextField();
		this.fromField.setPreferredSize(RANGE_FIELD_DIMENSION);
		this.toLabel = new JLabel("To:");
		this.toField = new PositiveTextField();
		this.toField.setPreferredSize(RANGE_FIELD_DIMENSION);
		this.reOrderStartIndexLabel = new JLabel("Re-order start index: ");
		this.reOrderStartIndexField = new PositiveTextField();
		this.reOrderStartIndexField.setPreferredSize(RANGE_FIELD_DIMENSION);
		this.progressBar = new JProgressBar();
		this.progressBar.setStringPainted(true);
		this.logLabel = new JLabel("Logs");
		this.logArea = new JTextArea();
		this.logArea.setEditable(false);
		this.logPane = new JScrollPane(logArea);
		this.logPane.setPreferredSize(new Dimension(800, 200));
		this.logPane.setVerticalScrollBarPolicy(
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		this.previewButton = new JButton("Preview");
		this.runButton = new JButton("Run");
	}

	@Override
	public void setupLayout() {
		this.setLayout(new GridBagLayout());
	}

	@Override
	public void placeWidgets() {
		// One constraints object is reused for every add, and each property keeps its last value.
		// Every fill, gridwidth and inset change must therefore be undone explicitly. For example,
		// insets.top = 5 set for the extension row still applies to the pattern, replacement and
		// range rows.
		GridBagConstraints gbc = new GridBagConstraints();
		
		// Folder
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.BASELINE_LEADING;
		add(folderLabel, gbc);
		
		gbc.gridx = 1;
		// REMAINDER makes the field span every column to the end of its row, so the label stays
		// alone in column 0.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets.left = 5;
		add(folderField, gbc);
		
		// Extension
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		// Fill goes back to NONE so the label does not stretch like the field placed before it.
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.left = 0;
		gbc.insets.top = 5;
		add(extLabel, gbc);
		
		gbc.gridx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets.left = 5;
		add(extField, gbc);
		// Pattern
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.left = 0;
		add(patternLabel, gbc);
		
		gbc.gridx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets.left = 5;
		add(patternField, gbc);
		// Replacement
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.left = 0;
		add(replacementLabel, gbc);
		
		gbc.gridx = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets.left = 5;
		add(replacementField, gbc);
		
		// From - To Fields
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.left = 0;
		add(fromLabel, gbc);
		
		gbc.gridx = 1;
		gbc.insets.left = 5;
		// Width is still 1 from the label above, so fromField takes column 1 only, leaving columns
		// 2 to 5 for the rest of the row.
		add(fromField, gbc);
		
		gbc.gridx = 2;
		gbc.gridwidth = 1;
		// insets.left is still 5 from fromField, so this label also keeps a 5-pixel left gap.
		add(toLabel, gbc);
		
		gbc.gridx = 3;
		gbc.gridwidth = 1;
		gbc.insets.left = 5;
		add(toField, gbc);
		
		gbc.gridx = 4;
		gbc.gridwidth = 1;
		add(reOrderStartIndexLabel, gbc);
		
		gbc.gridx = 5;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		add(reOrderStartIndexField, gbc);
		
		// Progress bar
		gbc.gridx = 0;
		// Row 5 is never used, and GridBagLayout gives empty rows no height. gridwidth is still
		// REMAINDER from the re-order field, so the bar spans the whole row.
		gbc.gridy = 6;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets.left = 0;
		gbc.insets.top = 20;
		add(progressBar, gbc);
		
		// Logs
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.gridwidth = 1;
		gbc.insets.left = 0;
		gbc.insets.top = 20;
		// Fill is still BOTH from the progress bar, so the label may stretch within its single
		// cell.
		add(logLabel, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 8;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		add(logPane, gbc);
		
		// Preview
		gbc.gridx = 0;
		gbc.gridy = 9;
		gbc.insets.top = 10;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.BASELINE;
		// gridwidth REMAINDER with horizontal fill makes the button stretch across the full width.
		add(previewButton, gbc);
		
		// Run
		gbc.gridy = 10;
		// Every other constraint is inherited from the Preview button, so Run gets the same width,
		// anchor and 10-pixel top gap one row lower.
		add(runButton, gbc);
	}
	
	/**
	 * Create and return an option instance
	 * @return The options filled from the panel fields
	 */
	private MainPanelOptions getPanelOptions() {
		// The fields are read once per click, so later edits do not affect a run that is already
		// under way.
		MainPanelOptions options = new MainPanelOptions();
		options.folderPath = folderField.getText();
		options.extension = extField.getText();
		options.pattern = patternField.getText();
		options.replacement = replacementField.getText();
		options.from = fromField.getIntValue();
		options.to = toField.getIntValue();
		options.start = reOrderStartIndexField.getIntValue();
		return options;
	}

	@Override
	public void registerEvents() {
		// Both lists are built once and shared by both button listeners; each holds this panel
		// only.
		final List<PropertyChangeListener> changeListeners = new ArrayList<>(); 
		changeListeners.add(this);
		
		final List<Observer> observers = new ArrayList<>(); 
		observers.add(this);
		previewButton.addActionListener(event -> {
				// Disabling first stops a second click from starting another run while one is in
				// progress.
				enableButtons(false);
				if(!controller.previewFiles(getPanelOptions(), changeListeners, observers)) {
					logMessage("The process has been canceled due to an error !");
					// A false return means no progress will come, so the buttons are re-enabled
					// here instead of in propertyChange.
					enableButtons(true);
				}
			}
		);
		runButton.addActionListener(event -> {
				enableButtons(false);
				if(!controller.renameFiles(getPanelOptions(), changeListeners, observers)) {
					logMessage("The process has been canceled due to an error !");
					enableButtons(true);
				}
			}
		);
	}
	
	/**
	 * Dummy object for MainPanel options
	 */
	public final static class MainPanelOptions {
		/**
		 * Mutable holder filled by getPanelOptions and passed to the controller.
		 */
		public String folderPath;
		public String extension;
		public String pattern;
		public String replacement;
		public Integer from;
		public Integer to;
		public Integer start;
	}
	
	/**
	 * Logs the specified message on the screen
	 * @param message The log message
	 */
	public void logMessage(String message) {
		Date d = new Date();
		SimpleDateFormat dateFormat = new SimpleDateFormat("[HH:mm:ss]");
		// Rebuilds the whole text to append one line with a time prefix, for example "[14:03:27]
		// message" followed by a newline.
		logArea.setText(logArea.getText() + dateFormat.format(d) + " " + message + "\n");
	}
	
	// =====================
	// Observer pattern
	// =====================

	/**
	 * Logs messages via the observable class (Model)
	 */
	@Override
	public void log(Observable obs, String message) {
		// Model messages go to the same log area as the panel's own error messages.
		logMessage(message);
	}

	@Override
	public void folderSelected(MenubarObservable obs, String folderPath) {
		folderField.setText(folderPath);
	}
	
	// =====================
	// PropertyChangeListener pattern
	// =====================

	/**
	 * Raised each time a watched property changes; updates the progress bar
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only events named "progress" are handled; all other property names are ignored.
		if(evt.getPropertyName() == "progress") {
			// The event's new value is expected to be an Integer, which this cast unboxes.
			int progress = (int) evt.getNewValue();
			progressBar.setValue(progress);
			// The value is read back from the bar, whose default range is 0 to 100 and which
			// clamps out-of-range values. A reported 120 therefore becomes 100 and still
			// re-enables the buttons.
			if(progressBar.getValue() == 100) {
				enableButtons(true);
			}
		}
	}

	/**
	 * Preview and Run are always enabled or disabled together.
	 */
	private void enableButtons(boolean yes) {
		runButton.setEnabled(yes);
		previewButton.setEnabled(yes);
	}
	
}
