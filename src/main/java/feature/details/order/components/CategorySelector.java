package feature.details.order.components;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import feature.details.order.structure.OrderStructure;

/**
 * The category selector of the order details: the structures the wizard offers; picking one
 * selects it.
 */
public class CategorySelector extends DetailSection {
	private final JComboBox<OrderStructure> combo = new JComboBox<OrderStructure>();

	@Override
	public void setUp() {
		removeAll();
		for (ActionListener listener : combo.getActionListeners()) {
			combo.removeActionListener(listener);
		}
		combo.removeAllItems();
		for (OrderStructure structure : getWizard().getModel().getStructures().getAll()) {
			combo.addItem(structure);
		}
		combo.setSelectedItem(getSelection().getSelectedCategory());
		combo.addActionListener(e -> {
			OrderStructure picked = (OrderStructure) combo.getSelectedItem();
			if (picked != null && !picked.equals(getSelection().getSelectedCategory())) {
				getSelection().select(picked);
			}
		});
		add(combo);
	}
}
