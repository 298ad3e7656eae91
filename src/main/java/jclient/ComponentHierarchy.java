package jclient;

import java.awt.Component;

/**
 * Walks up the Swing component tree.
 */
public final class ComponentHierarchy
{
	private ComponentHierarchy() {
	}

	/**
	 * The nearest component of the given type that contains the component (the component itself
	 * first when includeSelf is set), or null when there is none.
	 */
	public static <T> T findAncestor(Class<T> type, Component component, boolean includeSelf) {
		Component current = component == null || includeSelf ? component : component.getParent();
		for (; current != null; current = current.getParent()) {
			if (type.isInstance(current)) {
				return type.cast(current);
			}
		}
		return null;
	}
}
