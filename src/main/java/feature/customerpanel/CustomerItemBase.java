package feature.customerpanel;

/** Base of the customer panel's items: keeps the label the user gave the item and makes its view. */
public abstract class CustomerItemBase implements CustomerItem {

	/** The label the user gave the item, may be null */
	private String m_label;

	@Override
	public String getLabelText() { return m_label; }

	public void setLabelText(String label) { m_label = label; }

	/** Makes the view that shows this item in the panel. */
	public abstract ItemView createView(ItemOwner owner, ResultsPanel parent);
}
