/*
 * Hotkey action that runs SimulationMgr's news simulation for the frame and ignores its parameter.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$161 extends PrivateHotkeyAction
{
    final SimulationMgr this$0;

    SimulationMgr$161( SimulationMgr mgr, String arg) { super( arg); this$0 = mgr;}
    @Override
  	public void execute( ClientApp frame, Component cmp) {
  		SimulationMgr.simulateNews( frame);
  	}
}
