package scanner.sidecar;

import trader.common.tag.TagDescription;

/**
 * What a sidecar info dialog tells about: a setting of the sidecar scanner's sort, by its label
 * and value, in the dialog's message.
 */
public class SortDialogFeature {

	private final TagDescription messageTag;
	private final String label;
	private final Object value;

	public SortDialogFeature(TagDescription messageTag, String label, Object value) {
		this.messageTag = messageTag;
		this.label = label;
		this.value = value;
	}

	/** The message, formatted with the label and the value. */
	public TagDescription getMessageTag() {
		return messageTag;
	}

	public String getLabel() {
		return label;
	}

	public Object getValue() {
		return value;
	}
}
