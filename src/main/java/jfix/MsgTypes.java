package jfix;

/**
 * Message types (tag 35) of the historical data service.
 */
public final class MsgTypes
{
	/** A chart data request. */
	public static final char CHART_DATA = 'W';
	/** A historical data service message, its kind given by a subtype. */
	public static final char HMDS_MESSAGE = 'U';

	private MsgTypes() {}
}
