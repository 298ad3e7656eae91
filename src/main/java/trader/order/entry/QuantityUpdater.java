/*
 * After committing the quantity editor, copies the entry panel's minimum quantity into the cross
 * selection, using 0 when the minimum is Integer.MAX_VALUE, then refreshes the selection; it stops
 * early when the quantity field is hidden or the selection belongs to another order.
 */
package trader.order.entry;

class QuantityUpdater implements Runnable {
	final OrderPanel owner;
	
	
	QuantityUpdater( OrderPanel owner ) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if ( !OrderPanel.getQuantityField(owner).isVisible() ) {
			return;
		}
		// only when the cross selection belongs to this order
		if ( OrderPanel.getCrossSelection(owner).getOrderId() != this.owner.getOrder().getOrderId() ) {
			return;
		}

		// commit the currently edited value
		this.owner.getEntryPanel().getQuantityRow().getEditorField().commitEdit();
		final int minimumQuantity = this.owner.getEntryPanel().getMinimumQuantity();
		OrderPanel.getCrossSelection(owner).setQuantity( minimumQuantity != Integer.MAX_VALUE ? minimumQuantity : 0);
		OrderPanel.getCrossSelection(owner).refresh();
	}
	
}
