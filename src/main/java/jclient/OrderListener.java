package jclient;

/**
 * Told of the user's orders: one added, one changed, the list cleared or refreshed, and the order
 * server connected. Listeners name these events differently; each default hands the event on to
 * the next name, so a listener that overrides any one of them receives it, and one that
 * overrides none ignores it.
 */
public interface OrderListener
{
	default void onOrderAdded(OpenOrder order) {
		onOrder(order);
	}

	default void onOrder(OpenOrder order) {
	}

	/**
	 * @param flag for a new order true; for a repositioned one, as its sender sets it
	 */
	default void onOrderUpdate(OpenOrder order, boolean flag) {
		onOrderChanged(order, flag);
	}

	default void onOrderChanged(OpenOrder order, boolean flag) {
		onRecordChanged(order, flag);
	}

	default void onRecordChanged(OpenOrder order, boolean flag) {
		onFundUpdated(order);
	}

	default void onFundUpdated(OpenOrder order) {
	}

	default void onRefresh() {
		onClear();
	}

	default void onClear() {
	}

	default void onConnect() {
	}
}
