package feature.description;

/**
 * A line of free text in a description.
 */
public class DescriptionText extends DescriptionItem
{
	private final String text;

	public DescriptionText(String text) {
		this.text = text == null ? "" : text;
	}

	@Override
	public String getText() {
		return text;
	}
}
