package feature.customerpanel;

/** The view of a computed amount item. */
class ComputedItemView extends ItemView {

	private static final long serialVersionUID = 1L;

	ComputedItemView(ItemOwner owner, ComputedItem item, ResultsPanel parent) {
		super(owner, item, parent);
	}
}
