/*
 * Section listener for a disabled allocation row: disabling greys the row out and hiding makes it
 * invisible, while refresh, order changes and enabling do nothing.
 */
package trader.order.entry;

import jclient.OpenOrder;

class DisabledSectionListener implements OrderSectionListener {

	final OrderAttributesPanel owner;

	DisabledSectionListener(OrderAttributesPanel owner) {
		this.owner = owner;
	}

	@Override
	public void refresh( ) {
	}

	@Override
	public void onOrderChanged(OpenOrder order) {
	}

	@Override
	public void onDisable() {
		OrderAttributesPanel.getAllocationRow( owner ).setEnabled( false );
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onHide() {
		OrderAttributesPanel.getAllocationRow( owner ).setVisible( false );
	}

}
