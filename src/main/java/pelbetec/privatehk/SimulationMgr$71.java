/*
 * Sets the simulated date and time to today at the hour and minute from an "HH:mm" parameter, or
 * to the current time if the parameter is empty, then hands it to the manager with a callback.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Calendar;

import jclient.ClientApp;

import jutils.CalendarWrapper;
import jutils.StrictDateFormat;
import jutils.Log;

class SimulationMgr$71 extends PrivateHotkeyAction
{
	final SimulationMgr m_mgr;
	
	SimulationMgr$71(SimulationMgr mgr, String desc)
	{
		super(desc);
		m_mgr = mgr;
	}		
	
	@Override
	public void perform(ClientApp frame, Component c)
	{
		String line = getParameters();
		CalendarWrapper now = new CalendarWrapper();
		if (Log.isNotEmpty(line))
		{
			CalendarWrapper req = CalendarWrapper.parse(new StrictDateFormat("HH:mm"), line);
			// Only the hour and minute are copied, so "09:30" keeps today's date and the current
			// seconds and milliseconds.
			now.set(Calendar.HOUR_OF_DAY, req.get(Calendar.HOUR_OF_DAY));
			now.set(Calendar.MINUTE, req.get(Calendar.MINUTE));
		}
		getOutput().println("Date/Time = " + now);
		SimulationMgr.applyDateTime(m_mgr, getOutput(), new TimeChangeCallback(this, now));
	}
}
