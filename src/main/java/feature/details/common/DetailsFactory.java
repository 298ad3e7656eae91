package feature.details.common;

import norrivio.Attribute;

/**
 * Makes the attributes that the order details store on an order: each one a fresh copy of the
 * attribute's shared instance, so that the order's value is its own.
 */
public final class DetailsFactory {
    private DetailsFactory() {
    }

    /** A copy of the attribute, to be set to a value and stored on one order. */
    public static Attribute copy(Attribute attribute) {
        return attribute.copy();
    }
}
