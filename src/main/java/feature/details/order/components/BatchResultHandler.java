package feature.details.order.components;

import javax.swing.JComboBox;

import belvalio.OrderWizardMode;

/**
 * The mode filter of the order details: the simple wizard shows the nodes with details of their
 * own, the advanced one all; picking a mode sets the selection's.
 */
public class BatchResultHandler extends DetailSection {
	private final JComboBox<String> combo = new JComboBox<String>(new String[] { "Simple", "Advanced" });

	@Override
	public void setUp() {
		removeAll();
		for (java.awt.event.ActionListener listener : combo.getActionListeners()) {
			combo.removeActionListener(listener);
		}
		combo.setSelectedIndex(getSelection().getMode() == OrderWizardMode.ADVANCED ? 1 : 0);
		combo.addActionListener(e -> getSelection().setMode(combo.getSelectedIndex() == 1 ? OrderWizardMode.ADVANCED : OrderWizardMode.SIMPLE));
		add(combo);
	}
}
