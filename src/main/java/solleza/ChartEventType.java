package solleza;

/**
 * The events of a chart's data subscription that its key hands to the key's listeners.
 */
public enum ChartEventType
{
	LIQUID_HOURS
}
