package solleza;

/**
 * How a chart plots a series: DEFAULT as the chart's own settings say.
 */
public enum PlotStyle
{
	DEFAULT
}
