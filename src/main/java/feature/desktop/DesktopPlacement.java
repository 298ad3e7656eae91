package feature.desktop;

/**
 * Where a new window goes on a desktop: as a tab of a tab window, or as a frame of its own.
 */
public enum DesktopPlacement {
	TAB,
	FRAME
}
