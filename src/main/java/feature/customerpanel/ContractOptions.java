package feature.customerpanel;

import javax.swing.JLabel;

/** The view of one customer panel item: shows the item's name with its tooltip. */
public class ContractOptions extends JLabel {

	private static final long serialVersionUID = 1L;

	protected final ItemOwner owner;
	protected final CommandWarning item;
	protected final ResultsCallback parent;

	public ContractOptions(ItemOwner owner, CommandWarning item, ResultsCallback parent) {
		this.owner = owner;
		this.item = item;
		this.parent = parent;
		refresh();
	}

	public CommandWarning getItem() { return item; }

	/** Shows the item's values again. */
	public void refresh() {
		final String label = item.getLabelText();
		setText(label == null || label.isEmpty() ? item.getDisplayName() : label);
		setToolTipText(item.getTooltip());
	}
}
