package feature.details.common;

import norrivio.Attribute;

/**
 * Chooses the attributes of an order that a details check or a ticket looks at.
 */
public interface AttributeSelector {
	boolean accepts(Attribute<?> attr);
}
