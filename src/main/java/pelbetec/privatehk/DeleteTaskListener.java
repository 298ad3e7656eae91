package pelbetec.privatehk;

import feature.partitions.PartitionDeleteTask;
import feature.partitions.PartitionRequest;

import jalrotor.def.AccountSpec;

import trader.tab.TabEvent;

/**
 * Hears how the delete partition action's task went: prints it, and closes the partition's tab
 * once the partition is gone.
 */
class DeleteTaskListener implements PartitionDeleteTask.Listener {
	private final PrivateHotkeyAction action;
	private final TabEvent partitionTab;
	private final AccountSpec partition;

	DeleteTaskListener(PrivateHotkeyAction action, TabEvent partitionTab, AccountSpec partition) {
		this.action = action;
		this.partitionTab = partitionTab;
		this.partition = partition;
	}

	@Override
	public void onDeleted(PartitionRequest request) {
		action.getOutput().println("Partition deleted: " + partition.getLabel());
		if (partitionTab != null) {
			partitionTab.dispose();
		}
	}

	@Override
	public void onFailed(PartitionRequest request, String reason) {
		action.getOutput().println("Partition not deleted: " + reason);
	}
}
