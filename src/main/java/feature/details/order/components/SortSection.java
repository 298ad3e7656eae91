package feature.details.order.components;

import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * The sort bar of the order details: whether the items are listed by name.
 */
public class SortSection extends DetailSection {
	private final JCheckBox byName = new JCheckBox("Sort by name");

	@Override
	public void setUp() {
		removeAll();
		byName.setSelected(getSelection().isSorted());
		for (ActionListener l : byName.getActionListeners()) {
			byName.removeActionListener(l);
		}
		byName.addActionListener(e -> getSelection().setSorted(byName.isSelected()));
		add(byName);
	}
}
