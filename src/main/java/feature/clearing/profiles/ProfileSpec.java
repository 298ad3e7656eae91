package feature.clearing.profiles;

import norrivio.attribs.Clearing;

/**
 * The clearing that an allocation profile gives one leg of an order.
 */
public class ProfileSpec {
	/** The spec of a leg whose clearing the user may not choose. */
	public static final ProfileSpec RESTRICTED = new ProfileSpec(null);

	private final Clearing clearing;

	public ProfileSpec(Clearing clearing) {
		this.clearing = clearing;
	}

	public Clearing getClearing() {
		return clearing;
	}

	@Override
	public String toString() {
		return this == RESTRICTED ? "RESTRICTED" : String.valueOf(clearing);
	}
}
