package feature.partitions;

import java.awt.Component;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jutils.Log;

/**
 * Deletes the partition of the session's current account.
 */
public class PartitionDeleteAction {

	public void takeAction(ClientApp app, Component comp) {
		AccountSpec account = app.getAccountSpec();
		if (account == null) {
			Log.warn("No account to delete the partition of");
			return;
		}
		new PartitionDeleteTask(new PartitionRequest(account), InvestmentModelAction.DELETE, new PartitionDeleteTask.Listener() {
			@Override
			public void onDeleted(PartitionRequest request) {
				Log.log("Partition deleted: " + request);
			}

			@Override
			public void onFailed(PartitionRequest request, String reason) {
				Log.warn("Partition not deleted: " + reason);
			}
		}).execute(null);
	}
}
