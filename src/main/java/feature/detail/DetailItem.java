package feature.detail;

import feature.description.DescriptionItem;

import trader.common.tag.TagDescription;

/**
 * A detail of a description with several values (such as the company's detail in each of its
 * forms): the tag that titles it, the values, and the index of the value shown.
 */
public class DetailItem extends DescriptionItem
{
	private final TagDescription tag;
	private final Object[] values;
	private int valueIndex;

	public DetailItem(TagDescription tag, Object... values) {
		this.tag = tag;
		this.values = values;
	}

	public TagDescription getTag() {
		return tag;
	}

	public Object[] getValues() {
		return values;
	}

	/** The value at the index; null outside the values. */
	public Object getValue(int index) {
		return index >= 0 && index < values.length ? values[index] : null;
	}

	public int getValueIndex() {
		return valueIndex;
	}

	public void setValueIndex(int valueIndex) {
		this.valueIndex = valueIndex;
	}

	@Override
	public String getText() {
		final Object value = getValue(valueIndex);
		return tag.getText() + ": " + (value == null ? "" : value.toString());
	}
}
