package solleza.xml;

/**
 * A print of the time and sales.
 */
public class TimeSalesPrint extends EventData
{
}
