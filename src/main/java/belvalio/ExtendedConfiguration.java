package belvalio;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import mivalia.DontObfuscate;
import mivalia.Util;

/**
 * The saved state of one part of a window (split, tab pane, slider, frame bounds...), stored under
 * a key in the extended configuration map of a window or content. The stored values are the
 * fields that the settings XML writes: those neither static nor transient.
 */
public abstract class ExtendedConfiguration implements DontObfuscate {

	/** True when no stored field holds a value: all are null, zero, false or empty. */
	public boolean isEmpty() {
		for (Field field : storedFields()) {
			Object value = read(field, this);
			if (value != null && !isBlank(value)) {
				return false;
			}
		}
		return true;
	}

	/** True when every stored field holds what a new configuration of this class holds. */
	public boolean isDefault() {
		Object fresh = Util.newInstance(getClass());
		if (fresh == null) {
			return isEmpty();
		}
		for (Field field : storedFields()) {
			if (!Objects.equals(read(field, this), read(field, fresh))) {
				return false;
			}
		}
		return true;
	}

	private List<Field> storedFields() {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = getClass(); c != ExtendedConfiguration.class && c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private static Object read(Field field, Object o) {
		try {
			return field.get(o);
		} catch (IllegalAccessException e) {
			return null;
		}
	}

	private static boolean isBlank(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue() == 0;
		}
		if (value instanceof Boolean) {
			return !((Boolean) value);
		}
		if (value instanceof CharSequence) {
			return ((CharSequence) value).length() == 0;
		}
		if (value instanceof Collection) {
			return ((Collection<?>) value).isEmpty();
		}
		if (value instanceof Map) {
			return ((Map<?, ?>) value).isEmpty();
		}
		return false;
	}
}
