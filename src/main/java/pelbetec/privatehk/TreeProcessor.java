package pelbetec.privatehk;

import feature.partitions.PartitionRequest;
import feature.partitions.PartitionTree;
import feature.partitions.TreeBuilder;

import jalrotor.def.AccountSpec;

import jutils.Consumer2;
import jutils.Log;

/**
 * Prints each partition tree that the build-trees action made, then builds the tree of the next
 * account in its queue until the queue is drained.
 */
class TreeProcessor implements Consumer2<PartitionTree> {
	private final SimulationMgr$34 action;

	TreeProcessor(SimulationMgr$34 action) {
		this.action = action;
	}

	@Override
	public void accept(PartitionTree tree) {
		action.getOutput().println(tree.toString());
		Log.log(tree.toString());
		String next = action.accountsQueue == null ? null : action.accountsQueue.poll();
		if (Log.isEmpty(next)) {
			action.getOutput().println("Finished building trees.");
			return;
		}
		action.getOutput().println("Building tree for parent: " + next);
		new TreeBuilder(new PartitionRequest(new AccountSpec(next)), this).build(null);
	}
}
