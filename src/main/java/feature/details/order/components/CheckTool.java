package feature.details.order.components;

import javax.swing.JButton;

/**
 * The side tool of the order details: a button that checks the nodes of the wizard's page; a
 * node that fails shows its error on the page.
 */
public class CheckTool extends DetailSection {
	private final JButton check = new JButton("Check");

	@Override
	public void setUp() {
		removeAll();
		for (java.awt.event.ActionListener listener : check.getActionListeners()) {
			check.removeActionListener(listener);
		}
		check.addActionListener(e -> getWizard().isValidState());
		add(check);
	}
}
