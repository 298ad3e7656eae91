/*
 * Hotkey action that sets the closing-only match price and the reference price on the current
 * instrument's auction and publishes it. The parameter has the form
 * "ClosingOnlyMatchPrice;ReferencePrice", and either part may be "max", which keeps
 * Double.MAX_VALUE. Example: "12.3;max" gives a match price of 12.3 and a reference price of
 * Double.MAX_VALUE. Any exception is caught and logged.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

class SimulationMgr$168 extends PrivateHotkeyAction
{
    final SimulationMgr this$0;

    SimulationMgr$168( SimulationMgr mgr, String arg) { super( arg); this$0 = mgr;}
    @Override
  	public void execute( ClientApp frame, Component cmp) {
  		String param = getParam();

  		if( flags() != null) {
  			if( Log.isEmpty( param) ) {
  				logger().log( "Please enter 'ClosingOnlyMatchPrice;ReferencePrice'");
  				return;
  			}
  		}

  		try {
  			StringTokenizer tokens = new StringTokenizer( param, ";");

  			// Both prices stay at Double.MAX_VALUE when their token is "max" or missing.
  			double dPrice = Double.MAX_VALUE;
  			double dReferencePrice = Double.MAX_VALUE;

  			if( flags() != null) {
  	  			if( tokens.hasMoreTokens() ) {
  	  				String price = tokens.nextToken();

  	  	  			if( flags() != null) {
  	  	  				if( !"max".equals( price) ) {
  	  	  					// A non-numeric first token throws NumberFormatException, which is
  	  	  					// caught and logged, and nothing is published.
  	  	  					dPrice = Double.parseDouble( price);
  	  	  				}
  	  	  			}
  	  			}

  	  			if( flags() != null) {
  	  				if( tokens.hasMoreTokens() ) {
  	  					String price = tokens.nextToken();

  	  					if( flags() != null) {
  	  						if( !"max".equals( price) ) {
  	  							// The second token fills the reference price, so "max;7.5" sets
  	  							// only the reference price to 7.5.
  	  							dReferencePrice = Double.parseDouble( price);
  	  						}
  	  					}
  	  				}
  	  			}
  			}
  			else if( tokens.hasMoreTokens() ) {
  				// without flags any given value fails to parse and is logged below
  				tokens.nextToken();
  				dReferencePrice = Double.parseDouble( "max");
  			}

  			// The instrument comes from the frame's tab manager, not from the focused component.
  			Instrument2 contract = frame.getTabManager().getCurrentInstrument();

  			if( flags() != null) {
  				if( !Instrument2.isInvalid( contract) ) {
  		  			// Both prices are set before publishing, so the published auction carries the
  		  			// pair.
  		  			contract.auction().setClosingOnlyMatchPrice( dPrice);
  		  			contract.auction().setReferencePrice( dReferencePrice);
  				}
  				else {
  					// An invalid current instrument ends the action without publishing.
  					return;
  				}
  			}

  			contract.auction().publish();
  		}
  		catch( Exception e) {
  			// Catches parse and auction failures so that execute never throws.
  			Log.logError( e);
  		}
  	}
}
