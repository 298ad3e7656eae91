package jclient;

/**
 * The trading session of the client: whether it takes day orders only, in which case no order
 * may be good till cancelled.
 */
public class TradingSession
{
	private static final TradingSession INSTANCE = new TradingSession();

	private volatile boolean dayOnly;

	public static TradingSession getInstance() {
		return INSTANCE;
	}

	public boolean isDayOnly() {
		return dayOnly;
	}

	public void setDayOnly(boolean dayOnly) {
		this.dayOnly = dayOnly;
	}
}
