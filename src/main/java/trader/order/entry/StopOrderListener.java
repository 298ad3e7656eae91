package trader.order.entry;

/**
 * The Stop button of the order ticket: a working algo order is stopped, which cancels it at the server. A done order is refused.
 */
class StopOrderListener extends CancelOrderListener {

	StopOrderListener(OrderActionPanel panel) {
		super(panel);
	}
}
