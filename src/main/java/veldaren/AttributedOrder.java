package veldaren;

import norrivio.Attributes;

/**
 * An order, or an order being built, that carries a set of order attributes: defaults and tickets
 * add their attributes to it.
 */
public interface AttributedOrder {

	Attributes getAttributes();
}
