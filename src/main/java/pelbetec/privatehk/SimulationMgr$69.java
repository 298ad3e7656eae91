/*
 * Fires the client's test support trigger; the parameters, frame and component passed in are
 * ignored.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$69 extends PrivateHotkeyAction
{
	final SimulationMgr m_mgr;
	
	SimulationMgr$69(SimulationMgr mgr, String desc)
	{
		super(desc);
		m_mgr = mgr;
	}		
	
	@Override
	public void perform(ClientApp frame, Component c)
	{
		getClientApp().getTestSupport().trigger();
	}
}
