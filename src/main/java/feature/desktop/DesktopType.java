package feature.desktop;

/**
 * The kinds of desktop a container window shows. A container tab is a desktop of its own in the
 * container's tab row; other desktops are sub-tabs of one. Desktops that lay out premade windows
 * mark the windows loaded onto them as premade.
 */
public enum DesktopType {
	TABBED(true, true),
	MOSAIC(true, true),
	AOM(true, false),
	SECONDARY(false, false),
	MODEL_VIEWER(true, true);

	private final boolean containerTab;
	private final boolean premade;

	DesktopType(boolean containerTab, boolean premade) {
		this.containerTab = containerTab;
		this.premade = premade;
	}

	public boolean isContainerTab() {
		return containerTab;
	}

	public boolean supportsPremade() {
		return premade;
	}

	/** True for a missing type, as settings of an older version leave it. */
	public static boolean isUnknown(DesktopType type) {
		return type == null;
	}

	/** True when the type names no desktop: the window is a plain frame. */
	public static boolean isFrameType(DesktopType type) {
		return type == null;
	}

	/** The type saved under the given name, or null for an unknown name. */
	public static DesktopType fromName(String name) {
		for (DesktopType type : values()) {
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}
}
