package jclient;

/**
 * Which orders an action or a menu item applies to: any order, or only the working ones.
 */
public enum OrderFilter
{
	ANY,
	WORKING;

	public boolean comply(OpenOrder order) {
		if (OpenOrder.isEmpty(order)) {
			return false;
		}
		return this == ANY || order.isWorking();
	}

	/**
	 * An order that is not an OpenOrder has no live state and passes only ANY.
	 */
	public boolean comply(Order order) {
		if (order instanceof OpenOrder) {
			return comply((OpenOrder) order);
		}
		return this == ANY && Order.isValid(order);
	}
}
