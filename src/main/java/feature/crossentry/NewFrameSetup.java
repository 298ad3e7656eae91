package feature.crossentry;

import jclient.Instrument2;
import jclient.OpenOrder;

import trader.order.EntrySource;
import trader.tab.TabWindowHost;

/**
 * Sets up a new cross entry frame once it holds its tab: the tab gets its frame and the contract
 * and order to enter, and the frame is placed over the window that asked and shown.
 */
class NewFrameSetup implements Runnable {
	private final CrossEntryWindowManager manager;
	private final TabWindowHost host;
	private final QuoteSnapshot tab;
	private final Instrument2 contract;
	private final Flags panel;
	private final OpenOrder order;
	private final EntrySource source;

	NewFrameSetup(CrossEntryWindowManager manager, TabWindowHost host, QuoteSnapshot tab, Instrument2 contract,
			Flags panel, OpenOrder order, EntrySource source) {
		this.manager = manager;
		this.host = host;
		this.tab = tab;
		this.contract = contract;
		this.panel = panel;
		this.order = order;
		this.source = source;
	}

	CrossEntryWindowManager getManager() {
		return manager;
	}

	@Override
	public void run() {
		trader.tab.TabEvent frame = null;
		for (java.awt.Window window : java.awt.Window.getWindows()) {
			if (window instanceof trader.tab.TabEvent && ((trader.tab.TabEvent) window).getTabs().contains(tab)) {
				frame = (trader.tab.TabEvent) window;
			}
		}
		if (frame == null) {
			return;
		}
		tab.setFrame(frame);
		frame.setPositionModel(tab.getPositionModel());
		frame.setTransferHandler(panel.getTransferHandler());
		tab.enter(contract, order, source);
		(host == null ? TabWindowHost.DEFAULT : host).placeWindow(frame, true);
		frame.setVisible(true);
	}
}
