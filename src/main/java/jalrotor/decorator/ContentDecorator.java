package jalrotor.decorator;

/**
 * The decorator of the market value section's rows: it marks the cash positions that the
 * section's filter passes (the insured deposits).
 */
public class ContentDecorator implements RowDecorator
{
}
