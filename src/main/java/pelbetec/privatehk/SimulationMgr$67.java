/*
 * Requests routing by reflection on the connection utilities: it first sets their declared field j
 * to false and then invokes their declared method r. If a member is missing or a call fails, the
 * error is logged and the success message is not printed.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import jclient.ClientApp;

import jconnection.Utils;

import jutils.Log;

class SimulationMgr$67 extends PrivateHotkeyAction
{
	final SimulationMgr m_mgr;
	
	SimulationMgr$67(SimulationMgr mgr, String desc)
	{
		super(desc);
		m_mgr = mgr;
	}		
	
	@Override
	public void perform(ClientApp frame, Component c)
	{
		try
		{
			Log.log("Request compatible routing");
			
			Utils utils = getClientApp().getConnectionUtils();
			
			Field field = utils.getClass().getDeclaredField("j");
			field.setAccessible(true);
			field.set(utils, false);
			
			final Method updateFixRoutingMode = utils.getClass().getDeclaredMethod("r");
			updateFixRoutingMode.setAccessible(true);
			updateFixRoutingMode.invoke(utils);
			
			getOutput().println("Routing is requested");
		}
		catch (Exception e)
		{
			Log.err(e);
		}		
	}
}
