package com.ib.nia.osa;

import com.ib.nia.control.ControlContext;
import com.ib.nia.histdb.HistDbWriter;
import com.ib.nia.refstore.ChannelType;
import com.ib.nia.refstore.RateStore;

/**
 * A rate store that follows another one: added as its listener, it is given every rate the other
 * stores and removes.
 */
public class RateListener extends RateStore {

	public RateListener(ControlContext controller, HistDbWriter histDb, ChannelType channel) {
		super(controller, histDb, channel);
	}
}
