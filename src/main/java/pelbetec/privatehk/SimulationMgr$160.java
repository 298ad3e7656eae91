/*
 * Hotkey action that sends its parameter as HTML news of type POPUP_HTML through SimulationMgr.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixNewsType;

class SimulationMgr$160 extends PrivateHotkeyAction
{
    final SimulationMgr this$0;

    SimulationMgr$160( SimulationMgr mgr, String arg) { super( arg); this$0 = mgr;}
    @Override
  	public void execute( ClientApp frame, Component cmp) {
  		SimulationMgr.sendHtmlNews( frame, getParam(), FixNewsType.POPUP_HTML);
  	}
}
