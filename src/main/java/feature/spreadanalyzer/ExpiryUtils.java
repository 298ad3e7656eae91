package feature.spreadanalyzer;

import com.ib.jolt.ref.time.Expiry;

import java.util.Comparator;
import java.util.GregorianCalendar;

/**
 * The expiry helpers of the spread analyzer's charts: their order, the expiry a graph without one
 * is drawn at, and which of two expiries a legend names.
 */
public final class ExpiryUtils
{
	private static final Comparator<Expiry> BY_DATE = new Comparator<Expiry>()
	{
		@Override
		public int compare(Expiry one, Expiry another)
		{
			return one.toYYYYMMDD().compareTo(another.toYYYYMMDD());
		}
	};

	private ExpiryUtils()
	{
	}

	/** @return the order of expiries by their date */
	public static Comparator<Expiry> expiryComparator()
	{
		return BY_DATE;
	}

	/** @return the expiry of a graph that names none: today, the profile of the positions now */
	public static Expiry defaultExpiry()
	{
		return new Expiry(new GregorianCalendar());
	}

	/**
	 * @return the expiry a graph is drawn at: the current one, else the new one, else today
	 */
	public static Expiry resolveExpiry(Expiry current, Expiry newExpiry)
	{
		if (current != null)
		{
			return current;
		}
		return newExpiry != null ? newExpiry : defaultExpiry();
	}
}
