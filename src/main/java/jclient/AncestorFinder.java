package jclient;

import java.awt.Component;

/**
 * Finds the nearest container of a type: ComponentHierarchy.findAncestor under the name that
 * table panels use.
 */
public final class AncestorFinder
{
	private AncestorFinder() {
	}

	public static <T> T find(Class<T> type, Component component, boolean includeSelf) {
		return ComponentHierarchy.findAncestor(type, component, includeSelf);
	}
}
