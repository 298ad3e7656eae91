/*
 * Hotkey action that sends its parameter as a POPUP_TEXT news item, numbering each send from this
 * instance's own counter.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixNewsType;

class SimulationMgr$158 extends PrivateHotkeyAction
{
    /**
     * Starts at 0 and is pre-incremented, so this instance's first popup gets id 1, the next 2.
     */
    private int m_id;
    final SimulationMgr this$0;

    SimulationMgr$158( SimulationMgr mgr, String s1) {
        super( s1);
        m_id = 0;
        this$0 = mgr;
    }
    @Override
  	public void execute( ClientApp frame, Component cmp) {
  		SimulationMgr.sendNews( frame, getParam(), FixNewsType.POPUP_TEXT, ++m_id);
  	}
}
