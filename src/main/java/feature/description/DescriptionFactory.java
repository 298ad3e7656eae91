package feature.description;

/**
 * Makes the descriptions that contracts fill with their lines.
 */
public class DescriptionFactory
{
	/** A new, empty description under the title. */
	public Description create(String title) {
		return new Description(title);
	}
}
