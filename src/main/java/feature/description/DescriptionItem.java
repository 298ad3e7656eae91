package feature.description;

/**
 * One line of a contract description.
 */
public abstract class DescriptionItem
{
	/** The line as plain text. */
	public abstract String getText();

	@Override
	public String toString() {
		return getText();
	}
}
