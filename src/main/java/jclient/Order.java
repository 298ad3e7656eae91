package jclient;

import jfix.FixOrderState;

/**
 * What selections, hotkeys and blotters read of an order; OpenOrder is the order that implements
 * it.
 */
public interface Order
{
	Instrument2 getContract();

	Order getParent();

	double getQuantity();

	char getSide();

	FixOrderState getState();

	/**
	 * True for an order that is neither null nor the empty order.
	 */
	static boolean isValid(Order order) {
		return order != null && order != OpenOrder.NONE;
	}
}
