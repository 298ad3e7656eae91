package veldaren;

/**
 * Shared constant values.
 */
public final class Constants {

	/** The one empty int array; compared by identity to tell "no order given". */
	public static final int[] EMPTY_INT_ARRAY = new int[0];

	private Constants() {
	}
}
