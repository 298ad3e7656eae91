package feature.details.order.components;

import java.awt.FlowLayout;

import javax.swing.JButton;

import feature.details.order.structure.OrderStructure;

/**
 * The top bar of the order details: a button for each structure the wizard offers, which applies
 * that structure and selects it.
 */
public class StructureBar extends DetailSection {

	@Override
	public void setUp() {
		removeAll();
		setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
		for (final OrderStructure structure : getWizard().getModel().getStructures().getAll()) {
			JButton button = new JButton(structure.getName());
			button.addActionListener(e -> {
				getWizard().applyStructureByName(structure.getName());
				getSelection().select(structure);
			});
			add(button);
		}
	}
}
