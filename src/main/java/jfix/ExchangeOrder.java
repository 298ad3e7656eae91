/*
 * Holds an Order together with a ConidExchangePair; both are set in the constructor and never
 * reassigned.
 */
package jfix;

import trader.order.Order;

public class ExchangeOrder {
	
	private final ConidExchangePair pair;
	private final Order order;
	
	public ExchangeOrder(Order order, ConidExchangePair pair) {
		this.pair = pair;
		this.order = order;
	}
	
	public ConidExchangePair getPair() {
		return pair;
	}
	
	public Order getOrder() {
		return order;
	}

}
