package jclient;

import jfix.FixOrderState;
import jfix.OrderFormatter;
import jfix.OrderRequest;

import jutils.Log;

/**
 * Where orders that are answered outside an order ticket (such as a CTT question's yes) are
 * placed: the orders waiting for the server, and their transmission as new orders.
 */
public class OrderCenter
{
	private final ClientApp client;
	private final Pending pending = new Pending();

	public OrderCenter(ClientApp client) {
		this.client = client;
	}

	/** The orders placed here that the server has not answered yet. */
	public Pending pending() {
		return pending;
	}

	/**
	 * Sends the order to the server as a new order; it stays untransmitted when there is no
	 * connection.
	 *
	 * @return true if the order was sent
	 */
	public boolean transmit(OpenOrder order) {
		OrderRequest request = new OrderRequest(order.getAccountSpec() == null ? null : order.getAccountSpec().getAccountCode(),
				Integer.toString(order.getSizeValue()), order.getOrderType().getCode(), order.getInstrument(),
				order.getMarketRules() == null ? null : order.getMarketRules().getKind(), order.getLimitPrice(),
				OrderFormatter.fromCode(order.getSide()), -1, null);
		if (!client.sendRequest(request)) {
			Log.warn("order " + order.getOrderId() + " not sent: no connection to the server");
			return false;
		}
		order.setTransmitted(true);
		return true;
	}

	/** The orders waiting for the server: they are kept in the order book as pending submission. */
	public class Pending
	{
		/** Keeps the order, for the instrument it trades, as waiting for the server. */
		public void add(OpenOrder order, Instrument2 instrument) {
			OrdersManager book = client.getOrdersManager();
			if (book == null) {
				Log.warn("order " + order.getOrderId() + " for " + instrument.getSymbol() + " not kept: there is no order book");
				return;
			}
			book.update(order, FixOrderState.PENDING_SUBMIT);
		}
	}
}
