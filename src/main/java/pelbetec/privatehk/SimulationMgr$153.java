/*
 * Hotkey action that ignores its frame, component and parameter and shows the SIMULATION message
 * from MessageKeys each time it runs.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.HotkeyException;

import feature.messages.MessageKeys;

class SimulationMgr$153 extends PrivateHotkeyAction
{
    final SimulationMgr this$0;

    SimulationMgr$153( SimulationMgr mgr, String arg) { super( arg); this$0 = mgr;}
    @Override
  	public void execute( ClientApp frame, Component cmp) throws HotkeyException {
  		MessageKeys.SIMULATION.show();
  	}
}
