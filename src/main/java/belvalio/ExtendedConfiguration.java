package belvalio;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

import mivalia.DontObfuscate;
import mivalia.Util;

/**
 * The saved state of one part of a window (split, tab pane, slider, frame bounds...), stored under
 * a key in the extended configuration map of a window or content. The stored values are the
 * fields that the settings XML writes: those neither static nor transient.
 */
public abstract class ExtendedConfiguration implements DontObfuscate {

	/** True when every stored field holds what a new configuration of this class holds. */
	public boolean isDefault() {
		Object fresh = Util.newInstance(getClass());
		for (Class<?> c = getClass(); fresh != null && c != ExtendedConfiguration.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !Objects.equals(read(field, this), read(field, fresh))) {
					return false;
				}
			}
		}
		return fresh != null;
	}

	/** Nothing was saved in it: it is as new. */
	public boolean isEmpty() {
		return isDefault();
	}

	private static Object read(Field field, Object o) {
		try {
			field.setAccessible(true);
			return field.get(o);
		} catch (IllegalAccessException | RuntimeException e) {
			return null;
		}
	}
}
