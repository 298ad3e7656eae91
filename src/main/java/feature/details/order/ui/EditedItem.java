package feature.details.order.ui;

/**
 * What the order wizard tells of an edited item: its page and the details panel that lists it.
 */
public interface EditedItem {
	void onItemChanged(OrderAction action);
}
