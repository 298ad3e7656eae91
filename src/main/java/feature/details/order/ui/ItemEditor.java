package feature.details.order.ui;

/**
 * Edits the order node of an item of the wizard, and tells the wizard's page and details panel
 * of the edit.
 */
public abstract class ItemEditor {

	/** Applies the edit of the action's node and tells those that show it. */
	public void edit(OrderAction action) {
		apply(action);
		for (EditedItem listener : getListeners()) {
			listener.onItemChanged(action);
		}
	}

	/** Applies the edit to the order. */
	protected abstract void apply(OrderAction action);

	/** Those told of each edit. */
	protected abstract Iterable<EditedItem> getListeners();
}
