/*
 * Placeholder order-entry panel whose refresh, load and save only log a warning, and whose
 * validateFields accepts anything.
 */
package trader.order.entry;

import jutils.Log;

import trader.common.TraderException;
import trader.common.composite.ComponentElement;

public class NotApplicablePanel extends OrderEntryBase {
	public NotApplicablePanel(OrderPanelHost p, ComponentElement ce) {
		super(p, ce);
	}

	@Override
	public void refresh() {
		Log.warn("Should not be called");
	}

	@Override
	public void load(int operation) {
		Log.warn("Should not be called");
	}

	@Override
	public void validateFields() throws TraderException {}

	@Override
	public void save() throws TraderException {
		Log.warn("Should not be called");
	}
}
