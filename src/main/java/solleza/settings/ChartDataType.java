package solleza.settings;

/**
 * The kind of data a chart's graph draws, as its axes read it: whether it is made of trades or
 * of quotes, and how its values are counted and formatted.
 */
public interface ChartDataType
{
	/** True for recorded trades. */
	boolean isTrades();

	/** True for prices that bid and ask quotes go with (trades and midpoints). */
	boolean hasQuotes();

	/** True for rates (a loan's fee rate) rather than prices. */
	boolean isRateBased();

	/** True for values that are whole counts (sizes, open interest). */
	boolean isIntegerValued();

	/** True for values large enough to be shown compactly ("26K"). */
	boolean useCompactFormat();
}
