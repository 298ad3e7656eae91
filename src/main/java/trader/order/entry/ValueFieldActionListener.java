package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in a value text field hands its number on to the order entry's value.
 */
class ValueFieldActionListener implements ActionListener {
	final ValueTextField field;
	final OrderEntryContext context;

	ValueFieldActionListener(ValueTextField field, OrderEntryContext context) {
		this.field = field;
		this.context = context;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ValueTextField.commit(field);
	}
}
