package solleza.settings;

import solleza.data.PeriodUnit;

import jclient.ClientApp;

import belvalio.chart.UserChartSettings;

/**
 * The span of time a chart shows: a count of units, such as 2 days.
 */
public final class TimePeriod
{
	/** The span a chart shows until the user picks another: one day. */
	public static final TimePeriod DEFAULT = of(1, PeriodUnit.DAY, true);

	private final int count;
	private final PeriodUnit unit;
	private final boolean endsNow;

	private TimePeriod(int count, PeriodUnit unit, boolean endsNow)
	{
		this.count = count;
		this.unit = unit;
		this.endsNow = endsNow;
	}

	/** A period as the settings reader makes it, before it reads the period's fields. */
	private TimePeriod()
	{
		this(1, PeriodUnit.DAY, true);
	}

	/**
	 * @param endsNow whether the span ends at the present (a live chart) rather than at a time
	 *        the chart is moved to
	 */
	public static TimePeriod of(int count, PeriodUnit unit, boolean endsNow)
	{
		return new TimePeriod(count, unit, endsNow);
	}

	/**
	 * The span the user's chart windows start with; DEFAULT while the application holds no chart
	 * settings.
	 */
	public static TimePeriod defaultFor(ClientApp app)
	{
		UserChartSettings settings = app == null || app.getSettings() == null ? null : app.getChartSettings();
		if (settings == null) {
			return DEFAULT;
		}
		TimePeriod period = settings.windowConfig().periodSetting().getPeriod();
		return period != null ? period : DEFAULT;
	}

	/** A span that ends at the present, as a live chart shows it. */
	public static TimePeriod of(int count, PeriodUnit unit)
	{
		return of(count, unit, true);
	}

	/**
	 * A span of the given length in ms, counted in the largest unit no longer than unitMillis (at
	 * least minutes, at least one unit).
	 */
	public static TimePeriod of(long lengthMillis, long unitMillis)
	{
		PeriodUnit unit = PeriodUnit.MINUTE;
		for (PeriodUnit u : PeriodUnit.values()) {
			if (u.getMillis() <= unitMillis) {
				unit = u;
			}
		}
		return of((int) Math.max(1, lengthMillis / unit.getMillis()), unit, true);
	}

	/**
	 * A span the given number of units shorter; one of the next smaller unit's worth shorter when
	 * it is no longer than that (1 day steps down to 23 hours), and one minute at the least.
	 */
	public TimePeriod stepDown(int step)
	{
		if (count > step) {
			return of(count - step, unit, endsNow);
		}
		if (unit.ordinal() == 0) {
			return of(1, unit, endsNow);
		}
		PeriodUnit smaller = PeriodUnit.values()[unit.ordinal() - 1];
		int smallerCount = (int) (count * unit.getMillis() / smaller.getMillis());
		return of(Math.max(1, smallerCount - step), smaller, endsNow);
	}

	/**
	 * The bar interval as long as this span with the given number of its units added (deleted when
	 * negative), one unit at the least; one of the standard intervals when one is that long.
	 */
	public BarInterval add(double units)
	{
		int newCount = (int) Math.max(1, Math.round(count + units));
		return BarIntervals.forDuration(of(newCount, unit, endsNow).toString(), newCount * unit.getMillis());
	}

	public boolean endsNow()
	{
		return endsNow;
	}

	/** The length of the span in ms. */
	public long getLengthMillis()
	{
		return count * unit.getMillis();
	}

	public long toMillis()
	{
		return getLengthMillis();
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof TimePeriod)) {
			return false;
		}
		TimePeriod other = (TimePeriod) o;
		return count == other.count && unit == other.unit && endsNow == other.endsNow;
	}

	@Override
	public int hashCode()
	{
		return (count * 31 + unit.hashCode()) * 2 + (endsNow ? 1 : 0);
	}

	@Override
	public String toString()
	{
		return count + " " + unit.name().toLowerCase() + (count == 1 ? "" : "s");
	}
}
