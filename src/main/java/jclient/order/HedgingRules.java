package jclient.order;

import jclient.InstrumentUtil;
import jclient.OpenOrder;

/**
 * Which orders may have a hedge attached.
 */
public class HedgingRules {

	/** Whether a hedge may be attached to the order: it is still open and its instrument can be hedged. */
	public boolean supportsHedging(OpenOrder order) {
		return order != null && !order.isClosed() && InstrumentUtil.isHedgeable(order.getInstrument());
	}
}
