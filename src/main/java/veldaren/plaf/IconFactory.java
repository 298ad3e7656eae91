package veldaren.plaf;

import javax.swing.Icon;

/**
 * Small arrow icons by direction (SwingConstants.NORTH, EAST, SOUTH or WEST).
 */
public final class IconFactory {

	private IconFactory() {
	}

	public static Icon getIcon(int direction) {
		return ArrowIcons.get(direction);
	}

	public static Icon createIcon(int direction) {
		return ArrowIcons.get(direction);
	}
}
