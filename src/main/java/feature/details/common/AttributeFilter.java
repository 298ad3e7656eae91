package feature.details.common;

import norrivio.Attribute;

/**
 * Tells which attributes belong to a kind of order, as its details take them over.
 */
public interface AttributeFilter {
	boolean accepts(Attribute attribute);
}
