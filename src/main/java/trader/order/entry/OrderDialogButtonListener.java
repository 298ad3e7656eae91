/*
 * Handles OK and Cancel on an order dialog; both first bring the size spinner in line with the
 * order, enable the preview button and fire the order's change event. OK then, only if checkOrder
 * passes, prepares confirmation, marks preset conflicts when checkPresets fails, and submits a
 * TRANSMIT action.
 */
package trader.order.entry;

import feature.selector.menu.OkCancelListener;

import norrivio.attribs.orderdef.IPresetsConflictAwareAttribute;

import jclient.OpenOrder;

import trader.order.confirm.OrderConfirmation;

class OrderDialogButtonListener implements OkCancelListener {

	final OrderActionPanel dialog;
	final OpenOrder order;

	OrderDialogButtonListener(OrderActionPanel dialog, OpenOrder order) {
		this.dialog = dialog;
		this.order = order;
	}

	@Override
	public void onOK() {
		applyChanges( );

		if (OrderActionPanel.checkOrder( dialog )) {
			OrderConfirmation.prepare( OrderActionPanel.dialogOf( dialog ).getOrder( ) );

			// Conflicts are only marked here; the TRANSMIT below runs whether or not any were
			// found.
			if (!order.checkPresets( IPresetsConflictAwareAttribute.ConflictSeverity.ANY_BLOCKING )) {
				OrderActionPanel.orderOf( dialog ).markPresetConflicts( );
			}
			
			OrderActionPanel.submitAction( dialog, OrderDialog.Action.TRANSMIT );
		}
	}

	@Override
	public void onCancel() {
		applyChanges( );
	}

	private void applyChanges() {
		// keep the dialog's size selection in line with the order
    	if( order.getSizeValue( ) != OrderActionPanel.dialogOf( dialog ).getSizeSpinnerOwner( ).getSelectedValue( ) )
    		OrderActionPanel.dialogOf( dialog ).getSizeSpinnerOwner( ).getSpinner( ).setValue( order.getSizeValue( ) );
    	OrderActionPanel.previewButtonOf( dialog ).setEnabled( true );
		order.fireChanged( );
	}
	
}
