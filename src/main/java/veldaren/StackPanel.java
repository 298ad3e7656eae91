package veldaren;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Panel that stacks its children along one axis.
 */
public class StackPanel extends JPanel {

	/**
	 * @param axis BoxLayout.X_AXIS (0) to stack left to right, BoxLayout.Y_AXIS (1) top to bottom
	 */
	public StackPanel(int axis) {
		setLayout(new BoxLayout(this, axis));
	}
}
