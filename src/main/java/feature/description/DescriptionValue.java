package feature.description;

import trader.common.tag.Tag;

/**
 * A labelled value in a description, such as "Quantity: 10". A highlighted value is the one the
 * reader looks for first.
 */
public class DescriptionValue extends DescriptionItem
{
	private final Tag label;
	private final String value;
	private final boolean highlighted;

	public DescriptionValue(Tag label, String value) {
		this(label, value, false);
	}

	public DescriptionValue(Tag label, String value, boolean highlighted) {
		this.label = label;
		this.value = value == null ? "" : value;
		this.highlighted = highlighted;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	@Override
	public String getText() {
		return label.getText() + ": " + value;
	}
}
