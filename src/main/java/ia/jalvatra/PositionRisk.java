package ia.jalvatra;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalvatra.api.ExtendedAttributeDescriptor;

/**
 * The risk values of one position that the risk server computed, by attribute.
 */
public class PositionRisk {
	private final Map<ExtendedAttributeDescriptor<?>, Object> attributes = new ConcurrentHashMap<>();

	/** The value of the attribute, or null while the server sent none. */
	public <T> T getExtendedAttribute(ExtendedAttributeDescriptor<T> descriptor) {
		return (T) attributes.get(descriptor);
	}

	/** Keeps the value of the attribute; null removes it. */
	public <T> void setExtendedAttribute(ExtendedAttributeDescriptor<T> descriptor, T value) {
		if (value == null) {
			attributes.remove(descriptor);
		} else {
			attributes.put(descriptor, value);
		}
	}

	@Override
	public String toString() {
		return attributes.toString();
	}
}
