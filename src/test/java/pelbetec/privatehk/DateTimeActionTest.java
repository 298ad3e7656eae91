package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import jutils.CalendarWrapper;

import twslaunch.jutils.ResponseData;
import twslaunch.jutils.ServerClock;
import twslaunch.jutils.TimeUtils;

/**
 * The date and time simulation: the hour and minute given become the session's time, which runs
 * on from there.
 */
class DateTimeActionTest
{
	private final List<String> output = new CopyOnWriteArrayList<String>();

	@AfterEach
	void tearDown()
	{
		ServerClock.update(new ResponseData(System.currentTimeMillis()));
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theGivenTimeBecomesTheSessionsTime() throws Exception
	{
		ClientApp app = ClientApp.create();
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction action = mgr.getAction("Simulation 71");
		assertTrue(action instanceof SimulationMgr$71);
		PrivateHotkeyAction.setOutput(output::add);
		action.setArgument("09:30");

		action.takeAction(app, null);
		SwingUtilities.invokeAndWait(() -> { });

		CalendarWrapper now = new CalendarWrapper(TimeUtils.now());
		assertEquals(9, now.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, now.get(Calendar.MINUTE), output.toString());
		assertTrue(new CalendarWrapper().isSameDay(now));
		assertTrue(output.get(output.size() - 1).startsWith("Server time set to "), output.toString());
	}
}
