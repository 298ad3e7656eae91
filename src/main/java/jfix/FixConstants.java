package jfix;

/**
 * Constants of the FIX dialect spoken with the servers.
 */
public final class FixConstants
{
	public static final char SOH = FixMessageBase.SOH;

	/** The client build number is VERSION_PART_ONE followed by VERSION_PART_TWO. */
	public static final String VERSION_PART_ONE = "98";
	public static final String VERSION_PART_TWO = "50";

	private FixConstants() {}
}
