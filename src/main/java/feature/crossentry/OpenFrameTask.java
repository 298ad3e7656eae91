package feature.crossentry;

import jclient.Instrument2;
import jclient.OpenOrder;

import trader.order.EntrySource;
import trader.tab.TabWindowHost;

/**
 * Hands a contract and order to the cross entry tab of a frame that was open already, and brings
 * the frame to the front over the window that asked.
 */
class OpenFrameTask implements Runnable {
	private final CrossEntryWindowManager manager;
	private final QuoteSnapshot tab;
	private final Instrument2 contract;
	private final EntrySource source;
	private final OpenOrder order;
	private final TabWindowHost host;

	OpenFrameTask(CrossEntryWindowManager manager, QuoteSnapshot tab, Instrument2 contract, EntrySource source,
			OpenOrder order, TabWindowHost host) {
		this.manager = manager;
		this.tab = tab;
		this.contract = contract;
		this.source = source;
		this.order = order;
		this.host = host;
	}

	@Override
	public void run() {
		tab.enter(contract, order, source);
		if (tab.getFrame() != null) {
			(host == null ? TabWindowHost.DEFAULT : host).placeWindow((trader.tab.TabEvent) tab.getFrame(), false);
			jclient.WindowManager.bringToFront(tab.getFrame());
		}
	}

	CrossEntryWindowManager getManager() {
		return manager;
	}
}
