package feature.customerpanel;

import javax.swing.JLabel;

/** The view of one customer panel item: shows the item's name with its tooltip. */
public class ItemView extends JLabel {

	private static final long serialVersionUID = 1L;

	protected final ItemOwner owner;
	protected final CustomerItem item;
	protected final ResultsPanel parent;

	public ItemView(ItemOwner owner, CustomerItem item, ResultsPanel parent) {
		this.owner = owner;
		this.item = item;
		this.parent = parent;
		refresh();
	}

	public CustomerItem getItem() { return item; }

	/** Shows the item's values again. */
	public void refresh() {
		final String label = item.getLabelText();
		setText(label == null || label.isEmpty() ? item.getDisplayName() : label);
		setToolTipText(item.getTooltip());
	}
}
