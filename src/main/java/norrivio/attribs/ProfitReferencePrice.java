package norrivio.attribs;

/**
 * The preset reference price of the profit taker attached to an order, with its price-type quantity
 * unit.
 */
public class ProfitReferencePrice extends BasePresetReferencePrice
{

    public static final ProfitReferencePrice INSTANCE = new ProfitReferencePrice();
}
