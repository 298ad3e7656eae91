package feature.mainwin;

/**
 * The tool bars a window can show: the main window's, a container window's and a page's own.
 */
public enum ToolbarType {
	MAIN,
	CONTAINER,
	PAGE
}
