/*
 * Hotkey action that sets an indicative auction price and size on the current instrument and
 * publishes the auction. The parameter has the form "price;size", and either part may be "max".
 * Example: "101.5;max" gives price 101.5 and size Integer.MAX_VALUE, and "101.5" alone leaves the
 * size at its maximum. Parse failures are caught and logged.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

class SimulationMgr$167 extends PrivateHotkeyAction
{
    final SimulationMgr this$0;

    SimulationMgr$167( SimulationMgr mgr, String arg) { super( arg); this$0 = mgr;}
    @Override
  	public void execute( ClientApp frame, Component cmp) {
  		String param = getParam();

  		if( flags() != null) {
  			if( Log.isEmpty( param) ) {
  				logger().log( "Please enter 'price;size'");
  				return;
  			}
  		}

  		try {
  			StringTokenizer tokens = new StringTokenizer( param, ";");

  			// The maximum values are the results whenever a token is "max" or missing.
  			double dPrice = Double.MAX_VALUE;
  			int iSize = Integer.MAX_VALUE;

  			if( flags() != null) {
  	  			if( tokens.hasMoreTokens() ) {
  	  				String price = tokens.nextToken();

  	  	  			if( flags() != null) {
  	  	  				if( !"max".equals( price) ) {
  	  	  					// A non-numeric price throws NumberFormatException, which the catch
  	  	  					// below logs, and nothing is published.
  	  	  					dPrice = Double.parseDouble( price);
  	  	  				}
  	  	  			}
  	  			}

  	  			if( flags() != null) {
  	  				if( tokens.hasMoreTokens() ) {
  	  					String size = tokens.nextToken();

  	  					if( flags() != null) {
  	  						if( !"max".equals( size) ) {
  	  							iSize = Integer.parseInt( size);
  	  						}
  	  					}
  	  				}
  	  			}
  			}

  			// The instrument comes from the frame's tab manager, not from cmp.
  			Instrument2 contract = frame.getTabManager().getCurrentInstrument();

  			if( flags() != null) {
  				if( !Instrument2.isInvalid( contract) ) {
  		  			// Size is set before price, and both are set before the publish below.
  		  			contract.auction().indicative().setSize( iSize);
  		  			contract.auction().indicative().setPrice( dPrice);
  				}
  				else {
  					// An invalid current instrument ends the action without publishing.
  					return;
  				}
  			}

  			contract.auction().publish();
  		}
  		catch( Exception e) {
  			// Catches parse errors and any failure from the auction calls, so execute never
  			// throws.
  			Log.logError( e);
  		}
  	}
}
