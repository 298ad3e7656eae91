package pelbetec.privatehk;

import feature.partitions.Partition;

import jutils.async.AsyncCallback;

/**
 * Tells the open portfolio build action's log whether the watchdog started on the model.
 */
class WatchdogStartCallback implements AsyncCallback<Partition> {
	final OpenPortfolioBuildAction action;

	WatchdogStartCallback(OpenPortfolioBuildAction action) {
		this.action = action;
	}

	@Override
	public void onValue(Partition partition) {
		action.getLog().print("Watchdog started for " + partition.getDisplayName() + " [" + partition.getId() + "]");
	}

	@Override
	public void onError(Throwable t) {
		action.getLog().print("Watchdog not started: " + t.getMessage());
	}
}
