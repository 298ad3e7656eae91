package jalvatra.api;

/**
 * The risk measures of a contract (close price, market value...), read by their descriptors.
 */
public interface RiskMeasureITF {

    /** The value of the attribute, null while the engine has none. */
    <T> T getExtendedAttribute(ExtendedAttributeDescriptor<T> descriptor);
}
