package twslaunch.veldaren.effect;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * How a focus effect looks: its colour and thickness. A null colour takes the look's focus
 * colour.
 */
public class FocusStyle {
	private final Color color;
	private final int thickness;

	public FocusStyle(Color color) {
		this(color, 2);
	}

	public FocusStyle(Color color, int thickness) {
		this.color = color;
		this.thickness = thickness;
	}

	public Color getColor() {
		if (color != null) {
			return color;
		}
		Color c = UIManager.getColor("Component.focusColor");
		return c != null ? c : new Color(0x4a, 0x90, 0xe2);
	}

	public int getThickness() {
		return thickness;
	}
}
