/*
 * Rebuilds the delivery panel's short-sale slot when a short-sale control fires. For a short-sale
 * account with the short-sale button selected, it creates the slot if needed and fills it with
 * clearing type 1, exempt code 1 and the panel's default quantity. For other accounts it clears
 * the account flag and adjusts the exempt reason of any existing slot. Both paths finish by
 * calling the panel's updateState.
 */
package trader.order.entry;

import jalrotor.def.AccountSpec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ExemptReason;
import jclient.ShortSaleSlot;

class ShortSaleActionListener implements ActionListener {

    final DeliveryPanel owner;

    ShortSaleActionListener(DeliveryPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
    	if(AccountSpec.isShortSaleAccount(owner.getPanel().getAccountSelector().getAccount()) == true) {
    		DeliveryPanel.setShortSaleAccount(owner, true);
    		if( DeliveryPanel.getShortSaleButton( owner ).isSelected() ) {

	    		ShortSaleSlot sss = DeliveryPanel.getSlot( owner );
	    		if( sss == null ) {
		    		// A new slot is bound to the panel's conid and the selected account's code.
		    		sss = new ShortSaleSlot( owner.getPanel().getConid(), owner.getPanel().getAccountSelector().getAccount().getAccountCode(), false );
		    		DeliveryPanel.setSlot( owner, sss );
	    		}

    			sss.setClearingType( 1 );
    			sss.setExemptCode( 1 );
	    		// All four quantity fields get the same value, so a default of 100 sets quantity,
	    		// open, initial and maximum to 100.
	    		int pool = owner.getPanel().getDefaultQuantity();
	    		sss.setQuantity( pool );
	    		sss.setOpenQuantity( pool );
	    		sss.setInitialQuantity( pool );
	    		sss.setMaxQuantity( pool );
    		}

    		owner.refreshSlot();
    		owner.getPanel().updateState();
    		return;
    	}

    	DeliveryPanel.setShortSaleAccount(owner, false);

    	if(DeliveryPanel.getSlot( owner ) != null) {
    		if( DeliveryPanel.getShortSaleButton( owner ).isSelected() )
    			DeliveryPanel.getSlot( owner ).setExemptReason( ExemptReason.NONE );
    		// Both checks run, so if both buttons are selected the reason ends as REASON_NEEDED
    		// and the quantity is reset to 0.
    		if( DeliveryPanel.getExemptButton( owner ).isSelected() ) {
    			DeliveryPanel.getSlot( owner ).setExemptReason( ExemptReason.REASON_NEEDED );
    			DeliveryPanel.getSlot( owner ).setQuantity( 0 );
    		}
    	}

		owner.refreshControls( false );
		owner.getPanel().updateState();
	}

}
