package veldaren.wintab.grid;

import veldaren.wintab.Wintab;

/**
 * Visits the wintabs of a container.
 */
public interface WintabVisitor {

	void visit(Wintab wintab);
}
