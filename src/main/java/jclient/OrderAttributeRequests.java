package jclient;

import jibtypes.OrderType;

import jutils.Log;

import norrivio.Attribute;
import norrivio.Attributes;

/**
 * Builds the order that a ticket starts from for a contract: the creator's side, size, type,
 * prices and time in force, with the attributes that orders of the contract's type carry. The
 * order reaches the callback later, on the event thread.
 */
public class OrderAttributeRequests
{
	/** Gets the order built for a request. */
	public interface Callback
	{
		void onOrder(OpenOrder order);
	}

	public void request(Instrument2 contract, OrderCreator creator, final Callback callback) {
		OrderType type = creator.getOrderType() == null || creator.getOrderType() == OrderType.NONE ? OrderType.LIMIT : creator.getOrderType();
		final OpenOrder order = new OpenOrder(0, contract, creator.getAction(), creator.getQuantity(), type, null);
		// a new order has no child orders at the server to load
		order.getChildren().setLoaded(java.util.Collections.<OpenOrder>emptyList());
		if (OptionQuote.isValid(creator.getLimitPrice())) {
			order.setLimitPrice(creator.getLimitPrice());
		}
		if (OptionQuote.isValid(creator.getAuxPrice())) {
			order.setAuxPrice(creator.getAuxPrice());
		}
		if (creator.getTimeInForce() != 0) {
			order.setTimeInForce(creator.getTimeInForce());
		}
		// without a size of the creator's, the order takes its contract's preset size
		if (order.getQuantity() <= 0 && OrderCreator.hasDefaultQuantity(contract, order.getOrderDefault())) {
			order.setQuantity(creator.getDefaultQuantity(contract, order.getOrderDefault(), Integer.MAX_VALUE));
		}
		for (Attribute attribute : Attributes.forType(contract.getSecType())) {
			order.getAttributes().put(attribute.copy());
		}
		Log.invokeLater(() -> callback.onOrder(order));
	}
}
