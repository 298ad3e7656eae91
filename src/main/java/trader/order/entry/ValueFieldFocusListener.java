package trader.order.entry;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * A value text field selects its text when it gets the focus, and hands its number on when it
 * loses it.
 */
class ValueFieldFocusListener implements FocusListener {
	final ValueTextField field;
	final OrderEntryContext context;

	ValueFieldFocusListener(ValueTextField field, OrderEntryContext context) {
		this.field = field;
		this.context = context;
	}

	@Override
	public void focusGained(FocusEvent e) {
		ValueTextField.selectAllText(field);
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (!e.isTemporary()) {
			ValueTextField.commit(field);
		}
	}
}
