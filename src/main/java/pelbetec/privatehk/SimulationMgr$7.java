/*
 * Forwards the raw parameter text and this action's output stream to the manager's command
 * executor, which does all parsing and reporting.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

class SimulationMgr$7 extends PrivateHotkeyAction
{
	final SimulationMgr m_mgr;
	
	SimulationMgr$7(SimulationMgr mgr, String desc)
	{
		super(desc);
		m_mgr = mgr;
	}		
	
	@Override
	public void perform(ClientApp frame, Component c)
	{
		SimulationMgr.executeCommand(m_mgr, getOutput(), getParameters());
	}
}
