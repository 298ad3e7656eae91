package jclient;

import java.awt.Window;

import javax.swing.SwingUtilities;

import jutils.Log;

/**
 * What the program's windows share beside their content: the notifier of their minimized and
 * restored states.
 */
public class WindowServices
{
	private final StateNotifier stateNotifier = new StateNotifier();

	public StateNotifier getStateNotifier() {
		return stateNotifier;
	}

	/**
	 * Told when a window is minimized or restored; the task that the window hands it runs on the
	 * event thread after the events already queued, so the window's new state has settled.
	 */
	public static class StateNotifier
	{
		public void notifyMinimized(Window window, Runnable task) {
			Log.debug("minimized: " + window.getName());
			SwingUtilities.invokeLater(task);
		}

		public void notifyRestored(Window window, Runnable task) {
			Log.debug("restored: " + window.getName());
			SwingUtilities.invokeLater(task);
		}
	}
}
