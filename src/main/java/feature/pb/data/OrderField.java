package feature.pb.data;

/**
 * The fields that the portfolio builder sets on an order it makes, beside its quantity, unit and
 * contract.
 */
public enum OrderField {
    /** Set when the order was sized automatically to cover the whole held quantity. */
    AUTO_FLAG
}
