/*
 * Builds partition trees one account at a time from a queue of account ids. The queue holds either
 * the single id given in the hotkey description, or every id from the account manager followed by
 * the default account's id. performAction fills accountsQueue and then calls buildNextTree, which
 * takes one id off the head and hands a PartitionRequest for it to a TreeBuilder together with
 * treeProcessor. Each buildNextTree call starts at most one build, so the remaining ids wait for a
 * later call. Progress goes to both the hotkey output and Log.
 */
package pelbetec.privatehk;

import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import feature.partitions.PartitionRequest;
import feature.partitions.PartitionTree;
import feature.partitions.TreeBuilder;

import jclient.ClientApp;

import jutils.Consumer2;
import jutils.Log;

class SimulationMgr$34 extends PrivateHotkeyAction {
	/**
	 * Pending parent account ids; replaced on every performAction and read by buildNextTree.
	 */
	Queue<String> accountsQueue  = null;
	
	/**
	 * Callback passed to every TreeBuilder; it is built with a reference to this action.
	 */
	final Consumer2<PartitionTree> treeProcessor = new TreeProcessor( this);
	final SimulationMgr simulationMgr;
	SimulationMgr$34(final SimulationMgr simulationMgr, final String name) {
		super(name);
		this.simulationMgr = simulationMgr;
	}

	@Override
	public void performAction(final ClientApp app,
			final Component parentComponent) {
		getOutput().println( "Start building trees.");
		String[] flags = null;
		flags = PrivateHotkeyAction.controlFlags();
		if (Log.isNotEmpty( getDescription() )) {
			accountsQueue = new LinkedList<String>();
			accountsQueue.offer(getDescription());
			buildNextTree();
		} else {
			// do "All"
			final List<String> allAccounts = getClient().getAccountMgr().getAccountIds();
			if(flags!=null){
				if (allAccounts == null) {
					logMessage("No accounts are present");
					return;
				}
				accountsQueue = new LinkedList<String>(allAccounts);
			}
			// The default account always goes last, after any real account ids.
			accountsQueue.offer(AccountSpec.DEFAULT.getId());
			buildNextTree();
		}
	}
	private void buildNextTree() {
		String[] flags = null;
		flags = PrivateHotkeyAction.controlFlags();
		// On a drained queue poll yields null, so the emptiness check below is what ends the run.
		final String parent = accountsQueue.poll(); // get & remove "top"
		if(flags!=null){
			if (Log.isEmpty( parent)) {
				logMessage("Finished building trees.");
				return;
			}
			logMessage("-------------------------------------");
			logMessage("Building tree for parent: " + parent);
			final PartitionRequest pr = new PartitionRequest( new  AccountSpec(parent));
			(new TreeBuilder( pr, treeProcessor)).build( null);
		}
		if(flags==null){
			logMessage("Finished building trees.");
			return;
		}
		
	}

	/**
	 * Echoes to the hotkey output and to Log so both show the same progress.
	 */
	private void logMessage(final String s) {
		getOutput().println( s);
		Log.log( s);
	}

}
