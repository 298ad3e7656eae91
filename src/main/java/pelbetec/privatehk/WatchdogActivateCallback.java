package pelbetec.privatehk;

import feature.partitions.Partition;

import jutils.async.AsyncCallback;

/**
 * Tells the activate watchdog action's log whether the watchdog started on the selected model.
 */
class WatchdogActivateCallback implements AsyncCallback<Partition> {
	final ActivateWatchdogAction action;

	WatchdogActivateCallback(ActivateWatchdogAction action) {
		this.action = action;
	}

	@Override
	public void onValue(Partition partition) {
		action.getLog().print("Watchdog active for " + partition.getDisplayName() + " [" + partition.getId() + "]");
	}

	@Override
	public void onError(Throwable t) {
		action.getLog().print("Watchdog not activated: " + t.getMessage());
	}
}
