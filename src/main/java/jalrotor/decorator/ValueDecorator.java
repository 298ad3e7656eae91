package jalrotor.decorator;

/**
 * The decorator of the trading section's rows: it marks the values that the section's filter
 * passes.
 */
public class ValueDecorator implements RowDecorator
{
}
