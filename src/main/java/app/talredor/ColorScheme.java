package app.talredor;

import feature.volatilitylab.base.CustomDate;

import java.awt.Color;
import java.util.List;

/**
 * Colours of term-structure series as a gradient of the content's base colour: the first expiry
 * in full brightness, the later ones darker. Excluded dates are gray.
 */
public class ColorScheme {

	private static final float MIN_BRIGHTNESS = 0.35f;

	private final TermStructureSource<?> source;

	public ColorScheme(TermStructureSource<?> source) {
		this.source = source;
	}

	public Color getColor(List<CustomDate> exclusion, List<CustomDate> expiries, CustomDate date) {
		if (date == null || (exclusion != null && exclusion.contains(date))) {
			return Color.GRAY;
		}
		Color base = source.getContent().getBaseColor().getColor();
		int index = expiries.indexOf(date);
		int count = expiries.size();
		if (index < 0 || count < 2) {
			return base;
		}
		float[] hsb = Color.RGBtoHSB(base.getRed(), base.getGreen(), base.getBlue(), null);
		float brightness = hsb[2] - (hsb[2] - MIN_BRIGHTNESS * hsb[2]) * index / (count - 1);
		return Color.getHSBColor(hsb[0], hsb[1], brightness);
	}
}
