package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.Log;

/**
 * The price alarms that the user set: each a contract and the condition that sets it off. The
 * alarm page adds them and removes them once they went off.
 */
public class AlarmManager
{
	private final ActiveAlarms activeAlarms = new ActiveAlarms();

	public ActiveAlarms getActiveAlarms() {
		return activeAlarms;
	}

	/** The alarms that have not gone off yet. */
	public static class ActiveAlarms
	{
		private final List<String> alarms = new CopyOnWriteArrayList<String>();

		/** Adds the alarm of the contract with the condition that sets it off. */
		public void add(Instrument2 contract, String condition) {
			alarms.add(contract.getSymbol() + " (" + contract.getConid() + "): " + condition); // $NON-NLS-1$ // $NON-NLS-2$
		}

		/** Removes the alarm of the contract with that condition. */
		public void remove(Instrument2 contract, String condition) {
			alarms.remove(contract.getSymbol() + " (" + contract.getConid() + "): " + condition); // $NON-NLS-1$ // $NON-NLS-2$
		}

		/** Writes the active alarms to the log. */
		public void print() {
			Log.info(alarms.size() + " active alarm(s)"); // $NON-NLS-1$
			for (String alarm : alarms) {
				Log.info("  " + alarm); // $NON-NLS-1$
			}
		}
	}
}
