package solleza.settings;

import java.awt.Color;

/**
 * The colour a graph is drawn in; DEFAULT leaves the choice to the chart, which gives each graph
 * the next colour of its palette.
 */
public final class ChartColor
{
	public static final ChartColor DEFAULT = new ChartColor(null);

	private final Color color;

	public ChartColor(Color color)
	{
		this.color = color;
	}

	/** A colour as the settings reader makes it, before it reads the colour. */
	private ChartColor()
	{
		this(null);
	}

	/** The colour; null for DEFAULT. */
	public Color getColor()
	{
		return color;
	}

	public boolean isDefault()
	{
		return color == null;
	}
}
