/*
 * Any edit to the quantity field's document, while the field is enabled, queues the legs panel's
 * update task with SwingUtilities.invokeLater, so the task runs after the current event rather
 * than during the document change. Edits made while the field is disabled are ignored.
 */
package trader.order.entry;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextChangeListener implements DocumentListener {

	final OrderLegsPanel owner;

	TextChangeListener(OrderLegsPanel owner) {
		this.owner = owner;
	}

	public void insertUpdate(final DocumentEvent e) {
		onUpdated();
	}
	
	public void removeUpdate(final DocumentEvent e) {
		onUpdated();
	}
	
	public void changedUpdate(final DocumentEvent e) {
		onUpdated();
	}

	private void onUpdated() {
		if (!OrderLegsPanel.getQuantityField( owner ).isEnabled()) return;
		SwingUtilities.invokeLater( OrderLegsPanel.getUpdateTask( owner ) );
	}

}
