package feature.ui;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Stacks the components of a panel from top to bottom, in the order they were added, each as
 * wide as the panel.
 */
public class StackLayout extends BoxLayout {
	private static final long serialVersionUID = 1L;

	public StackLayout(JPanel target) {
		super(target, BoxLayout.Y_AXIS);
	}
}
