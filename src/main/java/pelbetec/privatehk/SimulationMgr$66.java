/*
 * Builds a PDF report from the manager's frame; any exception thrown during construction is logged
 * rather than shown in the hotkey output.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.Log;

class SimulationMgr$66 extends PrivateHotkeyAction
{
	final SimulationMgr m_mgr;
	
	SimulationMgr$66(SimulationMgr mgr, String desc)
	{
		super(desc);
		m_mgr = mgr;
	}		
	
	@Override
	public void perform(ClientApp frame, Component c)
	{
		try
		{
			new pelbetec.privatehk.pdf.PdfReport(SimulationMgr.getFrame(m_mgr));
		}
		catch (Exception x)
		{
			Log.err(x);
		}
	}
}
