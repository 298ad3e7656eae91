/*
 * Bond hotkey action that stores its parameter as the extra data of the bond behind the tab
 * manager's current position. It resolves the position's contract and checks that it is valid and
 * has a BondSecurity. It then sets the bond's extra value and logs it as the tax state for that
 * conid. A missing contract or bond only logs a notice.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import elrelin.BondSecurity;

class SimulationMgr$16 extends SimulationMgr.DLVChecker
{
    final SimulationMgr this$0;

    SimulationMgr$16( SimulationMgr mgr, String arg) { super( arg); this$0 = mgr;}
    @Override
  	public void execute( ClientApp frame, Component cmp) {
  		// The position comes from the tab manager, not from cmp, so the focused component plays no
  		// part.
  		Position position = clientApp().getTabManager().position();

  		Instrument2 contract;

  		if( flags() != null ) {
  			if( position == null) {
  				contract = null;
  			}
  			else {
  				contract = position.contract();
  			}
  		}
  		else {
  			contract = position.contract();
  		}

  		if( flags() != null ) {
  			// Instrument2.isInvalid decides validity; a null contract from a missing position
  			// reaches this check.
  			if( !Instrument2.isInvalid( contract) ) {
  			    BondSecurity bond = contract.bondSecurity();

  			    if( flags() != null ) {
  			    	if( bond == null ) {
  			    		logger().log( "Bond contract was not selected");
  			    		return;
  			    	}

  			    	bond = contract.bondSecurity();
  			    }

  				// The raw parameter is stored as is, with no parsing or checks on its value.
  				bond.setExtra( getParam() );

  				logger().log( "Tax state for conid " + contract.conid() + 
  						" " + contract.bondSecurity().getExtra() );

  				return;
  			}

  			// Logged when the contract is null or invalid.
  			logger().log( "Bond contract was not selected");
  		}
  	}

}
