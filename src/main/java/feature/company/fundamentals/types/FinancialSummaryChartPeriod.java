package feature.company.fundamentals.types;

/**
 * The span of the financial summary chart: the last 24 quarters or the last 12 months.
 */
public enum FinancialSummaryChartPeriod
{
	QUARTERS_24("24 Quarters"),

	MONTHS_12("12 Months");

	private final String displayName;

	private FinancialSummaryChartPeriod(String displayName)
	{
		this.displayName = displayName;
	}

	/** The name the period combo shows. */
	@Override
	public String toString()
	{
		return displayName;
	}
}
