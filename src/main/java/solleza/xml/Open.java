package solleza.xml;

/**
 * The market opens (the start of a trading session in the result).
 */
public class Open extends Event
{
}
