package veldaren;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Panel that holds the content of a window or a tab, centred.
 */
public class ContentPanel extends JPanel {

	public ContentPanel() {
		super(new BorderLayout());
	}
}
