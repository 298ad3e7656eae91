package veldaren;

import java.awt.LayoutManager;

import javax.swing.JPanel;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Panel in the background colour of the active theme.
 */
public class ThemedPanel extends JPanel {

	public ThemedPanel(LayoutManager layout) {
		super(layout);
		setBackground(LookAndFeelSettings.getInstance().getPanelBackground());
	}
}
