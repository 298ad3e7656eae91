/*
 * Stores each incoming dividend series in the reference store under the channel key the message
 * carries, then notifies the model organizer and its root node so views and models pick up the new
 * data.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.DividendMessage;
import com.ib.nia.control.message.Guard;
import com.ib.nia.model.organizer.ModelOrganizer;
import com.ib.nia.refstore.RefStore;

public class DividendMsgHandler implements MessageHandler {

	private final RefStore refStore;
	private final ModelOrganizer organizer;

	/**
	 * Ctor.
	 * 
	 * @param refStore         the reference store
	 * @param organizerContext the model organizer
	 */
	public DividendMsgHandler(RefStore refStore, ModelOrganizer organizerContext) {
		this.refStore = refStore;
		this.organizer = organizerContext;
	}

	@Override
	public Class<?> getMessageType() {
		return DividendMessage.class;
	}

	@Override
	public void handle(final Guard... msgs) {
		int len = msgs.length;
		for (int i = 0; i < len; ++i) {
			var msg = msgs[i];
			var channel = ((DividendMessage) msg).getRefStoreKey();
			var divSeries = ((DividendMessage) msg).getDividend();
			// The series is stored before the channel lookup below, so that lookup already
			// reflects this message.
			this.refStore.putDividends(divSeries, ((DividendMessage) msg).getRefStoreKey());

			// if required fire table update
			var storedChn = this.refStore.getDividendChannel(divSeries.getConid());
			// The dividend table update fires only when this message's channel matches the channel
			// the store reports for the contract; series from other channels are still stored and
			// passed to the root node.
			if (channel.equals(storedChn))
				this.organizer.fireDividendUpdate(divSeries.getConid());

			// With no root node set, only the store update and the optional table update happen.
			var rootNode = this.organizer.getRootNode();
			if (rootNode != null)
				rootNode.updateDividends(divSeries.getConid(), channel);
		} // for i

	}
}
