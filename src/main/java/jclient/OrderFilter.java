package jclient;

/**
 * Which orders an action, a menu item or a listener applies to: ANY order, only WORKING ones, or
 * those of a subclass's own rule.
 */
public interface OrderFilter extends OrderChecker
{
	OrderFilter ANY = order -> !OpenOrder.isEmpty(order);

	OrderFilter WORKING = order -> !OpenOrder.isEmpty(order) && order.isWorking();

	/**
	 * An order that is not an OpenOrder has no live state and passes only ANY.
	 */
	default boolean comply(Order order) {
		if (order instanceof OpenOrder) {
			return comply((OpenOrder) order);
		}
		return this == ANY && Order.isValid(order);
	}
}
