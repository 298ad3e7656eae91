package feature.spreadbuilder;

/**
 * The spread builder of the option trader. While it is enabled, combo legs are picked from the
 * derivatives of the underlying rather than from leg definitions.
 */
public class SpreadBuilder {

	/** The system property that turns the spread builder on for this session. */
	public static final String PROPERTY = "spreadbuilder.enabled";

	/** @return if spread builder is enabled for current trader */
	public static boolean isEnabled() {
		return Boolean.getBoolean(PROPERTY);
	}
}
