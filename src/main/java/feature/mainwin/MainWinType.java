package feature.mainwin;

import belvalio.WindowGroup;

import feature.desktop.DesktopConfiguration;
import feature.desktop.DesktopType;

/**
 * The kinds of main window: the tabbed main window, the anchor container of a trading layout and
 * the standalone container of a layout without trading, and the demo that a first login may run.
 * Each names the tool bar, menu bar and desktop that its container shows.
 */
public enum MainWinType {
	MAIN_WINDOW("Main Window", "main", ToolbarType.MAIN, MenubarType.MAIN, DesktopType.TABBED, WindowGroup.DEFAULT_MOSAIC_GROUP),
	ANCHOR("Anchor Window", "anchor", ToolbarType.CONTAINER, MenubarType.CONTAINER, DesktopType.MOSAIC, WindowGroup.DEFAULT_MOSAIC_GROUP),
	STANDALONE("Standalone Window", "standalone", ToolbarType.CONTAINER, MenubarType.CONTAINER, DesktopType.TABBED, WindowGroup.GROUP_NONE),
	/** The key of the demo is the file of orders that it places. */
	DEMO("demo.csv", "main", ToolbarType.MAIN, MenubarType.MAIN, DesktopType.TABBED, WindowGroup.DEFAULT_MOSAIC_GROUP);

	/** The main window of an account. */
	public static final MainWinType MAIN = MAIN_WINDOW;

	private final String key;
	private final String windowStyle;
	private final ToolbarType toolbarType;
	private final MenubarType menubarType;
	private final DesktopType desktopType;
	private final WindowGroup defaultGroup;

	MainWinType(String key, String windowStyle, ToolbarType toolbarType, MenubarType menubarType, DesktopType desktopType, WindowGroup defaultGroup) {
		this.key = key;
		this.windowStyle = windowStyle;
		this.toolbarType = toolbarType;
		this.menubarType = menubarType;
		this.desktopType = desktopType;
		this.defaultGroup = defaultGroup;
	}

	public String getKey() { return key; }
	public String getWindowStyle() { return windowStyle; }
	public ToolbarType getToolbarType() { return toolbarType; }
	public MenubarType getMenubarType() { return menubarType; }
	public DesktopType getDesktopType() { return desktopType; }

	/**
	 * A new desktop configuration of this type's desktop, in the group that a new frame on it
	 * joins.
	 */
	public DesktopConfiguration getDefaults() {
		DesktopConfiguration defaults = new DesktopConfiguration(desktopType, 0, 0);
		defaults.setGroup(defaultGroup);
		return defaults;
	}

	/** The type saved under the given key, or null for an unknown key. */
	public static MainWinType fromKey(String key) {
		for (MainWinType type : values()) {
			if (type.key.equals(key)) {
				return type;
			}
		}
		return null;
	}
}
