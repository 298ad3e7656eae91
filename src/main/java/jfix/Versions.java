package jfix;

/**
 * The client version that saved files record.
 */
public final class Versions
{
	public static final String TWS_VERSION = ActionHandler.buildNo();

	private Versions() {}
}
