package feature.details.common;

import norrivio.Attribute;

/**
 * Makes attributes for orders by their class.
 */
public final class AttributeFactory {

	private AttributeFactory() {
	}

	/**
	 * @return a new attribute of the class, holding its default value
	 */
	public static Attribute<?> create(Class<? extends Attribute> type) {
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot make " + type.getName(), e);
		}
	}
}
