package solleza.settings;

import solleza.settings.HowToShowConstants.BarType;

/**
 * How a graph is shown, as a saved tab names it by its number: the bar type its data is drawn
 * with.
 */
public enum ChartStyle
{
	BAR(BarType.BAR),
	CANDLE(BarType.CANDLE),
	LINE(BarType.LINE);

	/** The plain line a small chart is drawn with. */
	public static final ChartStyle SIMPLE = LINE;

	private final BarType barType;

	ChartStyle(BarType barType)
	{
		this.barType = barType;
	}

	public BarType getBarType()
	{
		return barType;
	}

	/** The style of the number; an unknown number gives the default. */
	public static ChartStyle of(int code)
	{
		return code >= 0 && code < values().length ? values()[code] : ChartSettings.DEFAULT_STYLE;
	}
}
