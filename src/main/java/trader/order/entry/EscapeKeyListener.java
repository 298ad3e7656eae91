package trader.order.entry;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import trader.common.tag.TagType;

/**
 * Escape in a value text field drops what was typed: the field shows the default text again and
 * the focus goes back to the order entry's value.
 */
class EscapeKeyListener extends KeyAdapter {
	final ValueTextField field;
	final OrderEntryContext context;

	EscapeKeyListener(ValueTextField field, OrderEntryContext context) {
		this.field = field;
		this.context = context;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			field.setText(TagType.DEFAULT_VALUE.getDisplayName());
			OrderEntryContext.getValueField(context).requestFocus();
		}
	}
}
