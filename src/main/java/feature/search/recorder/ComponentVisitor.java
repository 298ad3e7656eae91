package feature.search.recorder;

import javax.swing.JComponent;

/**
 * Visits the components that a recorded path leads through. As the end of a menu walk, the
 * component found is visited.
 */
public interface ComponentVisitor extends WalkListener {

	void visit(JComponent comp);

	@Override
	default void onFound(JComponent component) {
		visit(component);
	}
}
