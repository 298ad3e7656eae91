package twslaunch.jutils;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Colors of cells as the selection shows them.
 */
public class ColorUtil {

	/** The color blended half with the look and feel's selection background. */
	public static Color getSelectionColor(Color c) {
		Color selection = UIManager.getColor("Table.selectionBackground");
		return selection == null ? c.darker() : ColorUtils.blend(c, selection);
	}

	public static String toHex(Color c) {
		return ColorUtils.toHex(c);
	}
}
