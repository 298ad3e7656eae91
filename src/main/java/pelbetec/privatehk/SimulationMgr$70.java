/*
 * Posts a test notification carrying the parameter text through the notification manager
 * registered under the name JtsNotificationMgr. Empty parameters do nothing, and a failed lookup
 * is logged instead of posting.
 */
package pelbetec.privatehk;

import java.awt.Component;

import javax.naming.NameNotFoundException;

import feature.notification.NotificationMgr;

import jclient.ClientApp;

import jutils.Log;

class SimulationMgr$70 extends PrivateHotkeyAction
{
	final SimulationMgr m_mgr;
	
	SimulationMgr$70(SimulationMgr mgr, String desc)
	{
		super(desc);
		m_mgr = mgr;
	}		
	
	@Override
	public void perform(ClientApp frame, Component c)
	{
		String msg = getParameters();
		if (Log.isNotEmpty(msg))
		{
			try 
			{
			   NotificationMgr notificationMgr = (NotificationMgr) getClientApp().getServiceLocator().lookup("JtsNotificationMgr");
			   notificationMgr.addNotification(new TestNotification(this, msg));
			} 
			catch (NameNotFoundException e) 
			{
				Log.err("Could not resolve notification mgr", e);
			}
		}
	}
}
