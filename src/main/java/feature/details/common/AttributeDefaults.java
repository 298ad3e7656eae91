package feature.details.common;

import norrivio.Attribute;
import norrivio.BooleanAttribute;
import norrivio.DoubleAttribute;
import norrivio.IntegerAttribute;
import norrivio.StringAttribute;

/**
 * The default values of attributes: the value the attribute's prototype holds, null when it
 * holds none.
 */
public final class AttributeDefaults {
	private AttributeDefaults() {
	}

	public static Object get(Attribute<?> attribute) {
		if (attribute == null || attribute.isValueEmpty()) {
			return null;
		}
		if (attribute instanceof DoubleAttribute) {
			return ((DoubleAttribute) attribute).getValue();
		}
		if (attribute instanceof IntegerAttribute) {
			return ((IntegerAttribute) attribute).getValue();
		}
		if (attribute instanceof BooleanAttribute) {
			return ((BooleanAttribute) attribute).booleanValue();
		}
		if (attribute instanceof StringAttribute) {
			return ((StringAttribute) attribute).getValue();
		}
		return null;
	}
}
