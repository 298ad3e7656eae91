package jutils.opt;

import java.lang.reflect.Field;

/**
 * Reads one declared field of a class (see OptRegistry.getAccessors).
 */
public class FieldAccessor {

	private final Field field;

	FieldAccessor(Field field) {
		this.field = field;
	}

	public String getName() {
		return field.getName();
	}

	public Class<?> getType() {
		return field.getType();
	}

	/** Lets get read private fields too; throws when the module system refuses. */
	public void makeAccessible() {
		field.setAccessible(true);
	}

	public Object get(Object obj) throws IllegalAccessException {
		return field.get(obj);
	}
}
