package jfix;

/**
 * Constants of the FIX dialect spoken with the servers.
 */
public final class FixConstants
{
	public static final char SOH = FixMessageBase.SOH;

	/** The begin string is "FIX." + VERSION_PART_ONE + "." + VERSION_PART_TWO. */
	public static final int VERSION_PART_ONE = 4;
	public static final int VERSION_PART_TWO = 1;

	private FixConstants() {}
}
