package feature.description;

import ji18n.Language;
import trader.common.tag.Tag;

/**
 * A tagged value of a description, such as a company ratio. The description is the first value;
 * it may be a text or a tag whose key names the help text.
 */
public class ValueItem extends DescriptionItem
{
	private final Tag tag;
	private final Object[] values;

	public ValueItem(Tag tag, Object... values) {
		this.tag = tag;
		this.values = values;
	}

	public Tag getTag() {
		return tag;
	}

	public Object[] getValues() {
		return values;
	}

	public Object getDescription() {
		return values.length > 0 ? values[0] : null;
	}

	/** The help text of the key, or an empty text when the key is empty. */
	public String getTooltip(String key) {
		return key == null || key.length() == 0 ? "" : Language.getDescription(key);
	}

	@Override
	public String getText() {
		final Object value = getDescription();
		return tag.getText() + ": " + (value == null ? "" : value.toString());
	}
}
