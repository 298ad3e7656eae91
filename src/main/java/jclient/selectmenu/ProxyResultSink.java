package jclient.selectmenu;

import jclient.ContractReference;
import jclient.Messenger;
import jclient.ResultSink;

import elrelin.DialogView;

/**
 * The result sink for a proxy client: it holds the cash contract that the contract dialog
 * resolved, the messenger and view, and whether the contract trades as a CFD. Finishing it runs
 * the completion that submit was given.
 */
class ProxyResultSink implements ResultSink {

	private final SubmitAction action;
	private final ContractReference contract;
	private final Messenger messenger;
	private final boolean cfd;
	private final DialogView view;

	ProxyResultSink(SubmitAction action, ContractReference contract, Messenger messenger, boolean cfd, DialogView view) {
		this.action = action;
		this.contract = contract;
		this.messenger = messenger;
		this.cfd = cfd;
		this.view = view;
	}

	/**
	 * Runs the completion of the submit, if it was given one.
	 */
	void finish() {
		Runnable completion = SubmitAction.accessCompletion(action);
		if (completion != null) {
			completion.run();
		}
	}
}
