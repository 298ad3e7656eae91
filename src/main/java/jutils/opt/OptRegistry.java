package jutils.opt;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps, per class, its hierarchy and the accessors of its own instance fields, built on first
 * use.
 */
public class OptRegistry {

	private static final OptRegistry INSTANCE = new OptRegistry();

	private final Map<Class<?>, List<Class<?>>> hierarchies = new ConcurrentHashMap<>();
	private final Map<Class<?>, FieldAccessor[]> accessors = new ConcurrentHashMap<>();

	public static OptRegistry instance() {
		return INSTANCE;
	}

	/**
	 * The class itself first, then its superclasses up to but not including Object.
	 */
	public List<Class<?>> getHierarchy(Class<?> type) {
		return hierarchies.computeIfAbsent(type, t -> {
			List<Class<?>> list = new ArrayList<>();
			for (Class<?> c = t; c != null && c != Object.class; c = c.getSuperclass()) {
				list.add(c);
			}
			return Collections.unmodifiableList(list);
		});
	}

	/**
	 * Accessors for the non-static fields the class itself declares, in declaration order.
	 */
	public FieldAccessor[] getAccessors(Class<?> type) {
		return accessors.computeIfAbsent(type, t -> {
			List<FieldAccessor> list = new ArrayList<>();
			for (Field f : t.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
					list.add(new FieldAccessor(f));
				}
			}
			return list.toArray(new FieldAccessor[0]);
		});
	}
}
