package jclient;

import jutils.CalendarWrapper;

/**
 * The expiration of an expiry type as an option model's data source gives it; ExpirationInfo
 * under the name that the model uses.
 */
public class ExpiryInfo extends ExpirationInfo
{
	public ExpiryInfo(CalendarWrapper date, boolean sameDay) {
		super(date, sameDay);
	}
}
