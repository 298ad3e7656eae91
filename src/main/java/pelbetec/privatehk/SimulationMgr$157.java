/*
 * Hotkey action that sends its parameter as a BBSMSG news item, giving each send the next number
 * from this instance's counter.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixNewsType;

class SimulationMgr$157 extends PrivateHotkeyAction
{
    /**
     * Starts at 0 and is pre-incremented, so the sends number 1, 2, 3 for each action instance.
     */
    private int m_id;
    final SimulationMgr this$0;

    SimulationMgr$157( SimulationMgr mgr, String s1) {
        super( s1);
        m_id = 0;
        this$0 = mgr;
    }
    @Override
  	public void execute( ClientApp frame, Component cmp) {
  		SimulationMgr.sendNews( frame, getParam(), FixNewsType.BBSMSG, ++m_id);
  	}
}
