package scanner.filter;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

/**
 * The choice of a combo field: a drop-down (ComboValueBox) or a set of radio buttons
 * (ui.RadioComboPanel). It selects one ComboValue and tells its listeners when that changes.
 */
public interface FilterComboBox {

	void addItemListener(ItemListener listener);

	void addActionListener(ActionListener listener);

	void setSelectedItem(Object value);

	Object getSelectedItem();

	void setToolTipText(String text);
}
