package jclient.selectmenu;

import jclient.ContractReference;
import jclient.Messenger;
import jclient.ResultSink;

import elrelin.DialogView;

/**
 * The result sink for an order: it holds the cash contract that the contract dialog resolved, the
 * messenger and the views that show the order, and whether the contract trades as a CFD.
 * Finishing it runs the completion that submit was given.
 */
class OrderParameters implements ResultSink {

	private final SubmitAction action;
	private final ContractReference contract;
	private final Messenger messenger;
	private final boolean cfd;
	private final DialogView view;
	private final DialogView ticketView;

	OrderParameters(SubmitAction action, ContractReference contract, Messenger messenger, boolean cfd, DialogView view, DialogView ticketView) {
		this.action = action;
		this.contract = contract;
		this.messenger = messenger;
		this.cfd = cfd;
		this.view = view;
		this.ticketView = ticketView;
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
