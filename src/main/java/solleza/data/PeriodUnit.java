package solleza.data;

/**
 * The unit a chart's period is counted in.
 */
public enum PeriodUnit
{
	MINUTE(60L * 1000),
	HOUR(60L * 60 * 1000),
	DAY(24L * 60 * 60 * 1000),
	WEEK(7L * 24 * 60 * 60 * 1000),
	MONTH(30L * 24 * 60 * 60 * 1000),
	YEAR(365L * 24 * 60 * 60 * 1000);

	private final long millis;

	PeriodUnit(long millis)
	{
		this.millis = millis;
	}

	/** The length of one unit in ms (a month counts 30 days, a year 365). */
	public long getMillis()
	{
		return millis;
	}

	/**
	 * The unit of the name, in either case and singular or plural ("day", "Days"); a name that is
	 * none throws IllegalArgumentException.
	 */
	public static PeriodUnit parse(String name)
	{
		String unit = name.trim().toUpperCase();
		if (unit.endsWith("S")) {
			unit = unit.substring(0, unit.length() - 1);
		}
		return valueOf(unit);
	}
}
