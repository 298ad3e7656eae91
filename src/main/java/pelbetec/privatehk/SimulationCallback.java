package pelbetec.privatehk;

import feature.partitions.Partition;

import jutils.async.AsyncCallback;

/**
 * Writes the partition that the add partition action made (or why it failed) to the action's output.
 */
class SimulationCallback implements AsyncCallback<Partition> {
	final PrivateHotkeyAction action;

	SimulationCallback(PrivateHotkeyAction action) {
		this.action = action;
	}

	@Override
	public void onValue(Partition partition) {
		action.getOutput().print("Partition added: " + partition + " " + partition.getChildren());
	}

	@Override
	public void onError(Throwable t) {
		action.getOutput().print("Partition not added: " + t.getMessage());
	}
}
