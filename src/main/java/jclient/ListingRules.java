package jclient;

/**
 * Rules about the listings that a contract's names stand for.
 */
public final class ListingRules
{
	private ListingRules() {
	}

	/**
	 * Whether the listing name stands for a special listing rather than a stock: such names begin
	 * with a mark that no ticker begins with (an index's "^" or "$", a fund's "." and the like).
	 * An empty name is no special listing.
	 */
	public static boolean isSpecial(String name) {
		return name != null && !name.isEmpty() && !Character.isLetterOrDigit(name.charAt(0));
	}
}
