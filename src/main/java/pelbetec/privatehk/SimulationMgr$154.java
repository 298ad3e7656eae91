/*
 * Hotkey action that passes its parameter to the splash screen as the URL for its images.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;

class SimulationMgr$154 extends PrivateHotkeyAction
{
    final SimulationMgr this$0;

    SimulationMgr$154( SimulationMgr mgr, String arg) { super( arg); this$0 = mgr;}
    @Override
  	public void execute( ClientApp frame, Component cmp) {
  		try {
  			clientApp().splashScreen().setImageUrl( getParam());
  		}
  		catch( Exception e) {
  			// Any exception from setting the URL is only logged as a warning, so execute never
  			// throws.
  			Log.warn( "Set URL for splash images:" + e.getMessage() );
  		}
  	}
}
