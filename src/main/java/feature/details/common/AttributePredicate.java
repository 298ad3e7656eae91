package feature.details.common;

import norrivio.Attribute;

/**
 * Tells whether an order ticket keeps an attribute.
 */
public interface AttributePredicate {
	boolean accept(Attribute<?> attribute);
}
