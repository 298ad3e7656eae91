package feature.details.order;

import java.util.ArrayList;
import java.util.List;

import feature.details.order.ui.EditedItem;
import feature.details.order.ui.OrderAction;
import feature.details.order.ui.OrderItem;

/**
 * A page of the order wizard: the items it asks for, and the error of the last check, which an
 * edit of one of its items clears.
 */
public class WizardPage implements EditedItem {
	private final String title;
	private final List<OrderItem> items;
	private String error;

	public WizardPage(String title, List<OrderItem> items) {
		this.title = title;
		this.items = items == null ? null : new ArrayList<OrderItem>(items);
	}

	public String getTitle() {
		return title;
	}

	/** The items of the page; null for a page that asks for none. */
	public List<OrderItem> getItems() {
		return items;
	}

	public void showError(String error) {
		this.error = error;
	}

	/** The error shown on the page; null for none. */
	public String getError() {
		return error;
	}

	@Override
	public void onItemChanged(OrderAction action) {
		error = null;
	}
}
