package twslaunch.trader.common.traverse;

import java.awt.Component;

/**
 * Told of each component that a ComponentTraverser walks past.
 */
public interface ComponentVisitor {

	/** A showing component, before its children. */
	void visit(Component component);

	/** A component that is not visible; its children are not walked. Most visitors ignore it. */
	default void skip(Component component) {
	}

	/** A visited component, after its children. Most visitors ignore it. */
	default void leave(Component component) {
	}
}
