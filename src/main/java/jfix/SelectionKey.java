package jfix;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What identifies one choice of a contract menu group: the security types, and the date, period,
 * facility and spread of the bucket it stands for. Keys compare by all five.
 */
public final class SelectionKey
{
	private final String types;
	private final String date;
	private final String period;
	private final String facility;
	private final String spread;

	public SelectionKey( String types, String date, String period, String facility, String spread)
	{
		this.types = types;
		this.date = date;
		this.period = period;
		this.facility = facility;
		this.spread = spread;
	}

	/**
	 * Converts collection of buckets into another representation which will be used by the menu.
	 */
	public static Set<SelectionKey> toSelectionKeys(List<SimpleGroupItem> buckets) {
		Set<SelectionKey> result = new HashSet<SelectionKey>(3);
		for (SimpleGroupItem bucket : buckets) {
			String strDate = bucket.p();
			String period = bucket.i();
			String facility = bucket.h();
			String spread = bucket.f();
			result.add(new SelectionKey(
					bucket.c(), strDate, period, facility, spread));
		}
		return result;
	}

	public String getTypes() { return types; }

	public String getDate() { return date; }

	public String getPeriod() { return period; }

	public String getFacility() { return facility; }

	public String getSpread() { return spread; }

	private Object[] parts() { return new Object[] { types, date, period, facility, spread }; }

	@Override
	public boolean equals( Object other)
	{
		return other instanceof SelectionKey  &&  Arrays.equals( parts(), ((SelectionKey)other).parts());
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode( parts());
	}

	@Override
	public String toString()
	{
		return String.join( "/", String.valueOf( types), String.valueOf( date), String.valueOf( period), String.valueOf( facility),
				String.valueOf( spread));
	}
}
