package feature.configure.order.attached;

import trader.order.OrderUpdateListener;

/**
 * Hears the changes of an order only while it is enabled.
 */
interface OrderChangeListener extends OrderUpdateListener
{
	boolean isEnabled();
}
