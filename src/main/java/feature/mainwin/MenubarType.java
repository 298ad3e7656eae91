package feature.mainwin;

/**
 * The menu bars a window can show: the main window's, a container window's, a page's own, and the
 * small bar of a window's title strip.
 */
public enum MenubarType {
	MAIN,
	CONTAINER,
	PAGE,
	WINDOW_BAR
}
