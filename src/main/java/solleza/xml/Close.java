package solleza.xml;

/**
 * The market closes (the end of a trading session in the result).
 */
public class Close extends Event
{
}
