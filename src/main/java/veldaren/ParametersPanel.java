package veldaren;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * Panel in which a processor lets the user enter the parameters of an action.
 */
public class ParametersPanel extends JPanel {

	public ParametersPanel() {
		super(new GridBagLayout());
	}
}
