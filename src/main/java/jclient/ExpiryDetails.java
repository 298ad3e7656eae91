package jclient;

import jutils.CalendarWrapper;

/**
 * What the liquid hours of a contract tell of one of its expiries: the time of day that it
 * expires at.
 */
public class ExpiryDetails
{
	private final CalendarWrapper expiryTime;

	public ExpiryDetails(CalendarWrapper expiryTime) {
		this.expiryTime = expiryTime;
	}

	/**
	 * The date and time that the contract expires at.
	 */
	public CalendarWrapper getExpiryTime() {
		return expiryTime;
	}
}
