package jalvatra.api;

import java.math.BigDecimal;

/**
 * Descriptors of the extended attributes of a position in the risk engine: its P&L and its
 * average cost.
 */
public class RiskPositionDescriptors
{
    public static final ExtendedAttributeDescriptor<BigDecimal> PNL = new ExtendedAttributeDescriptor<BigDecimal>("PNL", BigDecimal.class);
    public static final ExtendedAttributeDescriptor<Double> PNL_DAY = new ExtendedAttributeDescriptor<Double>("PNL_DAY", Double.class);
    public static final ExtendedAttributeDescriptor<BigDecimal> PNL_REALIZED = new ExtendedAttributeDescriptor<BigDecimal>("PNL_REALIZED", BigDecimal.class);
    public static final ExtendedAttributeDescriptor<Double> AVERAGE_COST = new ExtendedAttributeDescriptor<Double>("AVERAGE_COST", Double.class);
}
