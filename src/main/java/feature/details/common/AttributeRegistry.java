package feature.details.common;

import norrivio.Attribute;

/**
 * The details' shared attributes under the name that the exercise columns use: the same copies
 * that DetailsRegistry holds.
 */
public final class AttributeRegistry {

	private AttributeRegistry() {
	}

	/**
	 * @return the details' copy of the key's attribute
	 */
	public static Attribute<?> lookup(Attribute<?> key) {
		return DetailsRegistry.lookup(key);
	}
}
