package jclient;

import ji18n.Language;

/**
 * The data of a company calendar event.
 */
public class CompanyCalendarData
{
	/**
	 * How the time of an event is known. With HH the hour is known and is shown; otherwise the
	 * type's text stands for it.
	 */
	public enum TimeType
	{
		HH;

		public String displayText() {
			return Language.get(name());
		}
	}
}
