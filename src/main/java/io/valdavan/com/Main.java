/*
 * Builds a Model and its MainView on the Swing event thread to start the program.
 */
package io.valdavan.com;

import io.valdavan.com.model.Model;
import io.valdavan.com.view.MainView;

import javax.swing.SwingUtilities;

public class Main {

    public static void main(final String[] args) {
        SwingUtilities.invokeLater(() -> new MainView(new Model()));
    }
}
