package feature.details.common;

import norrivio.Attribute;

/**
 * Attributes as the order details hold them apart from the order's own.
 */
public final class Attributes {

	private Attributes() {
	}

	/**
	 * @return a copy of the attribute, registered with it as its dependent until removed
	 */
	public static Attribute<?> derive(Attribute<?> attribute) {
		Attribute<?> derived = attribute.copy();
		attribute.addDependent(derived);
		return derived;
	}
}
