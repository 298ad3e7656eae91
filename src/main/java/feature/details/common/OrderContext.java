package feature.details.common;

import jclient.OpenOrder;

import jfix.Exchanges;

/**
 * The order whose details rules are matched, as the rules ask for it: where it is sent and
 * whether it goes to that exchange directly.
 */
public class OrderContext {
	private final OpenOrder order;

	public OrderContext(OpenOrder order) {
		this.order = order;
	}

	/**
	 * @return the exchange of the order's instrument
	 */
	public String getExchange() {
		return order.getExchange();
	}

	/**
	 * @return true when the order goes to one exchange as it is, not through SMART or ANYEXCH
	 */
	public boolean isDirectRouted() {
		return Exchanges.isDirectRoutable(getExchange());
	}
}
