/*
 * Holds a fixed pair of colors and a per-step alpha increment for a BlendingColorMap. blend always
 * returns the RGB of toColor and only varies the alpha. getBaseColor hands back fromColor, and
 * alphaOffset contributes no offset.
 */
package feature.fx.cell;

import java.awt.Color;
import java.awt.Graphics;

public final class ColorGradient extends BlendingColorMap {
	private final double scale;
	private final Color fromColor;
	private final Color toColor;

	public ColorGradient(int d, Color color_of_to, Color color_of_from) {
		super(d, null);
		fromColor = color_of_to;
		toColor = color_of_from;
		// Floating-point division: d of 100 gives 2.55.
		scale = 255.0 / d;
	}

	@Override
	public int alphaOffset(int a, int _d) {
		return 0;
	}

	@Override
	public Color blend(Color color_of_check, int d) {
		int rd = toColor.getRed();
		int gr = toColor.getGreen();
		int br = toColor.getBlue();
		// Alpha is 0 when the checked color equals fromColor; otherwise it is the checked color's
		// alpha plus d steps of scale, clamped below to 0..255. For example, with a constructor d
		// of 100, alpha 100 and d 40 give 100 + 102 = 202.
		int ar = (int) (color_of_check.equals(fromColor) ? 0.0 : color_of_check.getAlpha() + d * scale);
		if (rd <= 0) {
			rd = 0;
		}
		if (gr <= 0) {
			gr = 0;
		}
		if (br <= 0) {
			br = 0;
		}
		if (ar <= 0) {
			ar = 0;
		}
		if (rd >= 255) {
			rd = 255;
		}
		if (gr >= 255) {
			gr = 255;
		}
		if (br >= 255) {
			br = 255;
		}
		if (ar >= 255) {
			ar = 255;
		}
		return new Color(rd, gr, br, ar);
	}

	@Override
	public Color getBaseColor(Graphics g) {
		return fromColor;
	}

}
