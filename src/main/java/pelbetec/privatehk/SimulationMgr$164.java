/*
 * Hotkey action that runs a PopupSimulator built with this action on its own named thread, so
 * execute returns at once. The static helpers return clientApp() for code that needs the main or
 * active frame.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.NamedThread;

class SimulationMgr$164 extends PrivateHotkeyAction
{
    final SimulationMgr this$0;

    SimulationMgr$164( SimulationMgr mgr, String arg) { super( arg); this$0 = mgr;}
    @Override
  	public void execute( ClientApp frame, Component cmp) {
  		new NamedThread( new PopupSimulator(this), "PopupSimulator").start();
  	}

    static ClientApp getMainFrame() {
        return clientApp();
    }
    static ClientApp getActiveFrame() {
        return clientApp();
    }
}
