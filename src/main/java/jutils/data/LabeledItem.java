package jutils.data;

/** An item with the label it is shown under. */
public class LabeledItem {

	private final Object item;
	private final String label;

	public LabeledItem(Object item, String label) {
		this.item = item;
		this.label = label;
	}

	public Object getItem() { return item; }
	public String getLabel() { return label; }

	@Override
	public String toString() { return label; }
}
