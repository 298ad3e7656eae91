package feature.selector;

/**
 * The feature keys of the fundamentals pages.
 */
public final class FlagParameter {
	/** The morning news table of the fundamentals page. */
	public static final FeatureKey MORNING_NEWS = new FeatureKey("MORNING_NEWS", 2002, "Morning news", true);

	private FlagParameter() {
	}
}
