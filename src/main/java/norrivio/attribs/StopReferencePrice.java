package norrivio.attribs;

/**
 * The preset reference price of the stop loss attached to an order, with its price-type quantity
 * unit.
 */
public class StopReferencePrice extends BasePresetReferencePrice
{

    public static final StopReferencePrice INSTANCE = new StopReferencePrice();
}
