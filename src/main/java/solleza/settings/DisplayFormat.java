package solleza.settings;

/**
 * What a chart's values show: prices, or the change in percent of the first value.
 */
public enum DisplayFormat
{
	PRICE,
	PERCENT
}
