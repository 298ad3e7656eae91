package feature.description;

/**
 * How the description of a contract is made: the factory that makes it.
 */
public class DescriptionOptions
{
	private final DescriptionFactory factory;

	public DescriptionOptions(DescriptionFactory factory) {
		this.factory = factory;
	}

	/** The plain descriptions that tooltips show. */
	public static DescriptionOptions defaults() {
		return new DescriptionOptions(new DescriptionFactory());
	}

	public DescriptionFactory getFactory() {
		return factory;
	}
}
