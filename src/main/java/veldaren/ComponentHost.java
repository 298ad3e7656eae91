package veldaren;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Panel that hosts a component whose dialogs are owned by the host's window.
 */
public class ComponentHost extends JPanel {

	public ComponentHost() {
		super(new BorderLayout());
	}
}
