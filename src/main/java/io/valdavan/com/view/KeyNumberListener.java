/*
 * After each key release, removes the released character from the attached text field whenever
 * MathUtils.isNumeric rejects it.
 */
package io.valdavan.com.view;

import io.valdavan.com.utils.MathUtils;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

public class KeyNumberListener implements KeyListener {
	
	private JTextField field;
	
	public KeyNumberListener(JTextField field) {
		this.field = field;
	}

	@Override
	public void keyReleased(KeyEvent event) {
		char carac = event.getKeyChar();
		if(!MathUtils.isNumeric(carac)) {
			// Every occurrence of that character is removed, not only the last one typed, so
			// typing 'a' into "12" leaves "12".
			field.setText(field.getText().replace(String.valueOf(carac), ""));
		}
	}

	@Override
	public void keyPressed(KeyEvent event) {
		// do nothing
	}

	@Override
	public void keyTyped(KeyEvent event) {
		// do nothing
	}

}
