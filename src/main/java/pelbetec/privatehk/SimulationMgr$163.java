/*
 * Hotkey action that runs the login simulation and ignores its frame, component and parameter.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.login.LoginSimulation;

class SimulationMgr$163 extends PrivateHotkeyAction
{
    final SimulationMgr this$0;

    SimulationMgr$163( SimulationMgr mgr, String arg) { super( arg); this$0 = mgr;}
    @Override
  	public void execute( ClientApp frame, Component cmp) {
  		LoginSimulation.run();
  	}
}
