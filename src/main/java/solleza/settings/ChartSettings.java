package solleza.settings;

import solleza.settings.HowToShowConstants.BarType;

/**
 * The chart settings that graphs are given by name: how their bars are drawn.
 */
public final class ChartSettings
{
	/** A line through the closes. */
	public static final BarType LINE = BarType.LINE;

	/** How a new graph draws its bars until the user picks another way. */
	public static final BarType DEFAULT_BAR = BarType.BAR;

	/** The line of the stock price that the fundamentals charts draw under the figures. */
	public static final BarType FUNDAMENTALS = BarType.LINE;

	/** The plain line a small chart is drawn with, as the thumbnails are. */
	public static final BarType COMPACT = BarType.LINE;

	/** The style a new graph is shown in until the tab names another. */
	public static final ChartStyle DEFAULT_STYLE = ChartStyle.BAR;

	/** A line through the closes, as indicators are drawn. */
	public static final ChartStyle LINE_STYLE = ChartStyle.LINE;

	/** The style of a saved tab's number. */
	public static ChartStyle styleOf(int code)
	{
		return ChartStyle.of(code);
	}

	private ChartSettings()
	{
	}
}
