package veldaren;

/**
 * Owner of a toolbar, refreshed whenever one of the toolbar's controls changes.
 */
public interface ToolbarOwner {

	void refresh();
}
