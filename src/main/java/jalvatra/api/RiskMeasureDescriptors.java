package jalvatra.api;

/**
 * Descriptors of the extended attributes of a contract's risk measure: its close price, the close
 * price of the price scan, and its market value in money.
 */
public class RiskMeasureDescriptors
{
    public static final ExtendedAttributeDescriptor<Double> CLOSE_PRICE = new ExtendedAttributeDescriptor<Double>("CLOSE_PRICE", Double.class);
    public static final ExtendedAttributeDescriptor<Double> CLS_PRICE_SCAN = new ExtendedAttributeDescriptor<Double>("CLS_PRICE_SCAN", Double.class);
    public static final ExtendedAttributeDescriptor<Double> MONETARY_MARKET_VALUE = new ExtendedAttributeDescriptor<Double>("MONETARY_MARKET_VALUE", Double.class);
}
