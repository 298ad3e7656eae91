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

	/** The plain line a small chart is drawn with, as the thumbnails are. */
	public static final BarType COMPACT = BarType.LINE;

	private ChartSettings()
	{
	}
}
