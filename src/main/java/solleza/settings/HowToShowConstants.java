package solleza.settings;

/**
 * How a chart draws its data.
 */
public final class HowToShowConstants
{
	private HowToShowConstants()
	{
	}

	/** How a bar is drawn: open-high-low-close bars, candles, or a line through the closes. */
	public enum BarType
	{
		BAR,
		CANDLE,
		LINE
	}
}
