package feature.desktop;

/**
 * Names of the windows that hold or serve desktops, as the window settings store them.
 */
public final class DesktopWindows {
	/** The primary name of the window that keeps the settings of the desktops. */
	public static final String DESKTOP_SETTINGS_NAME = "Desktop Settings";

	/** The title of a window that stands for a whole window group on a desktop. */
	public static final String GROUP_WINDOW = "Group Window";

	/** The primary name of a chart frame placed on a desktop. */
	public static final String CHART_FRAME = "Chart Frame";

	private DesktopWindows() {
	}
}
