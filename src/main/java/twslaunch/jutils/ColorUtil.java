package twslaunch.jutils;

import java.awt.Color;
import java.util.function.ToDoubleBiFunction;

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

	/** The contrast ratio below which text is hard to read on a background (WCAG AA). */
	public static final double MIN_CONTRAST = 4.5;

	/**
	 * The contrast ratio of two colours, from 1 (the same lightness) to 21 (black on white):
	 * (L1 + 0.05) / (L2 + 0.05) of their relative luminances, the lighter first.
	 */
	public static double contrast(Color a, Color b) {
		double la = luminance(a);
		double lb = luminance(b);
		return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
	}

	private static double luminance(Color c) {
		return 0.2126 * linear(c.getRed()) + 0.7152 * linear(c.getGreen()) + 0.0722 * linear(c.getBlue());
	}

	private static double linear(int channel) {
		double v = channel / 255.0;
		return v <= 0.03928 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4);
	}

	/**
	 * The colour for text on the background: the preferred one when it contrasts enough with it,
	 * else whichever of black and white contrasts more.
	 */
	public static Color choose(Color preferred, Color background, ToDoubleBiFunction<Color, Color> contrast) {
		if (contrast.applyAsDouble(preferred, background) >= MIN_CONTRAST) {
			return preferred;
		}
		return contrast.applyAsDouble(Color.BLACK, background) >= contrast.applyAsDouble(Color.WHITE, background) ? Color.BLACK : Color.WHITE;
	}
}
