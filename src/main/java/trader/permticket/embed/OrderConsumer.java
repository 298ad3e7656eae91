/*
 * Adapts an OrderSink to the Consumer2 interface: every order given to accept goes unchanged to
 * the sink's handle method.
 */
package trader.permticket.embed;

import jclient.OpenOrder;
import jclient.order.OrderSink;

import jutils.Consumer2;

class OrderConsumer implements Consumer2<OpenOrder>
{
	final OrderSink orderSink;
	final EmbeddedOrderTicket controller;
	
	OrderConsumer( EmbeddedOrderTicket controller, OrderSink orderSink )
	{
		this.controller = controller;
		this.orderSink = orderSink;
	}
	
	/**
	 * Passes the order on to the sink.
	 */
	@Override
	public void accept( OpenOrder order )
	{
		orderSink.handle( order );
	}
}
