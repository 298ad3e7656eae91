package feature.details.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import norrivio.Attribute;

/**
 * The attributes that the order details work with apart from any order: one copy of each
 * attribute class, made when it is first looked up and shared from then on.
 */
public final class DetailsRegistry {
	private static final Map<Class<?>, Attribute<?>> attributes = new ConcurrentHashMap<Class<?>, Attribute<?>>();

	private DetailsRegistry() {
	}

	/**
	 * @return the details' copy of the key's attribute
	 */
	public static Attribute<?> lookup(Attribute<?> key) {
		return attributes.computeIfAbsent(key.getClass(), type -> key.copy());
	}
}
