package twslaunch.jutils;

/**
 * The patterns of expiry dates.
 */
public final class ExpiryFormats {
	/** An expiry day, as the contracts give it. */
	public static final String DEFAULT = "yyyyMMdd";

	private ExpiryFormats() {
	}
}
