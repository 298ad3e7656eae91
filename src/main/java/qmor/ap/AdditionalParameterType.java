package qmor.ap;

/**
 * When a column's value goes into the additional parameters of an order.
 */
public enum AdditionalParameterType {
    ALWAYS,
    INCLUDE_IF_NOT_NULL,
    NEVER;

    /** @return true if the value goes into the parameters */
    public boolean includes(Object value) {
        return this == ALWAYS || this == INCLUDE_IF_NOT_NULL && value != null;
    }
}
