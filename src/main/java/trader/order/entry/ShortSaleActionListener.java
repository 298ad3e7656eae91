package trader.order.entry;

import jalrotor.def.AccountSpec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ExemptReason;
import jclient.ShortSaleSlot;

class ShortSaleActionListener implements ActionListener {

    final Guard owner;

    ShortSaleActionListener(Guard owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
    	// For short-sale accounts, a selected button creates the slot on first use.
    	if(AccountSpec.isShortSaleAccount(owner.getPanel().getAccountSelector().getAccount()) == true) {
    		Guard.setShortSaleAccount(owner, true);
    		if( Guard.getShortSaleButton( owner ).isSelected() ) {

	    		ShortSaleSlot sss = Guard.getSlot( owner );
	    		if( sss == null ) {
		    		sss = new ShortSaleSlot( owner.getPanel().getConid(), owner.getPanel().getAccountSelector().getAccount().getAccountCode(), false );
		    		Guard.setSlot( owner, sss );
	    		}

    			// All four quantities take the panel's default quantity, so a default of 100 gives
    			// quantity, open, initial and max of 100.
    			sss.setClearingType( 1 );
    			sss.setExemptCode( 1 );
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

    	// Other accounts: when both buttons are selected, exempt wins because it is applied last,
    	// and it also zeroes the quantity.
    	Guard.setShortSaleAccount(owner, false);

    	if(Guard.getSlot( owner ) != null) {
    		if( Guard.getShortSaleButton( owner ).isSelected() )
    			Guard.getSlot( owner ).setExemptReason( ExemptReason.NONE );
    		if( Guard.getExemptButton( owner ).isSelected() ) {
    			Guard.getSlot( owner ).setExemptReason( ExemptReason.REASON_NEEDED );
    			Guard.getSlot( owner ).setQuantity( 0 );
    		}
    	}

		owner.refreshControls( false );
		owner.getPanel().updateState();
	}

}
