/*
 * Hotkey for partition deletion. The public entry point hands the whole job to a new
 * PartitionDeleteAction. The private helper runs the task itself, with a DeleteTaskListener bound
 * to this action, the tab and the partition.
 */
package pelbetec.privatehk;

import feature.partitions.InvestmentModelAction;
import feature.partitions.PartitionDeleteAction;
import feature.partitions.PartitionDeleteTask;
import feature.partitions.PartitionRequest;

import jalrotor.def.AccountSpec;

import java.awt.Component;

import jclient.ClientApp;

import trader.tab.TabEvent;

class DeletePartitionAction extends PrivateHotkeyAction {
	DeletePartitionAction(String string) {
		super(string);
	}
	
	@Override public void takeAction(ClientApp app, Component comp) {
		new PartitionDeleteAction().takeAction(app, comp);
	}
	
	/**
	 * Wraps the partition in a request and runs it as a DELETE PartitionDeleteTask; execute
	 * receives null as its only argument.
	 */
	private void deletePartition(TabEvent partitionTab, AccountSpec partition) {
		PartitionRequest request = new PartitionRequest(partition);
		DeleteTaskListener listener = new DeleteTaskListener(this, partitionTab, partition);
		PartitionDeleteTask task = new PartitionDeleteTask(request, InvestmentModelAction.DELETE, listener);
		task.execute(null);
	}
}
