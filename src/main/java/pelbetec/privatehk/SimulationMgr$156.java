/*
 * Hotkey action that subscribes the selected contract to deep market data once its deep data
 * request counts as eligible. The contract comes from the window group of the focused component.
 * With flags set, eligibility also needs confirmation, and a successful subscription ends the
 * action. Otherwise the rejection hints below are logged.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.selection.WindowGroups;

import rallero.TopQuote;

class SimulationMgr$156 extends PrivateHotkeyAction
{
    final SimulationMgr this$0;

    SimulationMgr$156( SimulationMgr mgr, String arg) { super( arg); this$0 = mgr;}
    @Override
	public void execute( ClientApp frame, Component cmp) {
		Instrument2 contract = WindowGroups.selectedContract( cmp);

		if( flags() != null) {
			if( contract == null) {
				logger().log( "select contract first");
				return;
			}
		}

		// Eligibility is read from the contract's deep data status; the confirmation check below
		// can only narrow it further.
		boolean bEligible = contract.deepDataStatus().isEligible();

		if( flags() != null) {
			if( bEligible) {
				bEligible = contract.deepDataStatus().isConfirmed();
			}
		}

		if( bEligible) {
			logger().log( "deep data request is confirmed for " + contract.displayName() );

			// The subscription is created from the contract's own record with TopQuote.NONE and is
			// passed along with the same market data type.
			contract.subscribe( contract.getRecord().createSubscription( MarketDataType.DEEP, TopQuote.NONE), 
					MarketDataType.DEEP, 
					TopQuote.NONE, false);

			if( flags() != null) {
				return;
			}
		}

		// Reached when the contract is not eligible or not confirmed, and also after subscribing
		// when flags() is null.
		logger().log( "select contract for which deep data is requested and request is rejected");

		if( flags() == null) {
			logger().log( "select contract first");
		}
	}
}
