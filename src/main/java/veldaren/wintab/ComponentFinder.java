package veldaren.wintab;

import java.util.List;

/**
 * Finds the components of a grid by their key.
 */
public interface ComponentFinder {

	/** The first component the key matches, or null. */
	WintabComponent findComponent(ComponentKey key);

	/** Every component the key matches, in grid order. */
	List<WintabComponent> findComponents(ComponentKey key);
}
