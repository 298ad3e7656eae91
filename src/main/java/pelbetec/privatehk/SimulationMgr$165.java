/*
 * Hotkey action that moves expiries to the one date from ExpiryDates.newExpiry. It walks every
 * instrument the application knows. ES futures get the new expiry in their details, and combos
 * whose first leg is on IBM get it on that leg's contract. Each change is logged, and a notice is
 * logged when no ES future was found.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Iterator;

import jclient.ClientApp;
import jclient.Instrument2;

import jalrorio.ComboLeg;

import jfix.SecurityType;

import twslaunch.jutils.ExpiryDates;

class SimulationMgr$165 extends PrivateHotkeyAction
{
    final SimulationMgr this$0;

    SimulationMgr$165( SimulationMgr mgr, String arg) { super( arg); this$0 = mgr;}
    @Override
  	public void execute( ClientApp frame, Component cmp) {
  		String newExpiry = ExpiryDates.newExpiry();

  		boolean bFound = false;

  		Iterator iterator = clientApp().instruments().all().iterator();

  		while( iterator.hasNext() ) {
  			Instrument2 contract = (Instrument2)iterator.next();

  			// When flags() is null the loop returns at the first instrument, before any change and
  			// before the not-found notice.
  			if( flags() == null ) {
  				return;
  			}

  			if( contract.secType() == SecurityType.FUT && "ES".equals( contract.symbol() ) ) {
  				// Only ES futures set bFound, so the notice below can appear even after IBM combo
  				// legs were updated.
  				bFound = true;

  				contract.details().setExpiry( newExpiry);
  				logger().log( contract.description() + " new expiry=" + contract.expiry() );
  			}
  			else if( contract.isCombo() && "IBM".equals( contract.getComboDefinition().getFirstLeg().getSymbol() ) ) {
  				ComboLeg leg = contract.getComboDefinition().getFirstLeg();

  				leg.getContract().setExpiry( newExpiry);
  				logger().log( contract.description() + " new expiry=" + leg.getContract().getExpiry() );
  			}
  		}

  		// An empty instrument list also leaves bFound false and logs the notice.
  		if( !bFound) {
  			logger().log( "No ES FUT contracts found");
  		}
  	}
}
