/*
 * Builds green and red ramps with one shade per step and maps a signed level to a shade. Levels 1
 * to steps pick green, -1 to -steps pick red, and zero or anything outside that range gets no
 * color.
 */
package scanner.sidecar.gradient;

import java.awt.Color;

public class ColorScale {
	private int steps;
	public int getSteps() {
		return steps;
	}

	private final ColorIndicator[] greenColors;

	private final ColorIndicator[] redColors;

	public ColorScale(int steps) {
		this(steps, 60, 255, 30);
	}

	public ColorScale(int steps, int start, int end, int bright) {
		this.steps = steps; 
		this.greenColors = new ColorIndicator[steps];
		this.redColors = new ColorIndicator[steps];
		final int against = end - bright;
		// With the defaults and 4 steps, rate is (225 - 60) / 3 = 55, giving shades 60, 115 and
		// 170, and the top step is forced to 255.
		int rate = (against - start) / (steps-1);
		for (int i = steps - 1; i >= 0; --i) {
			final int rgb = start + (i * rate);
			final int c = i == steps - 1 ? end : rgb;
			this.greenColors[i] = new ColorIndicator(new Color(0, c, 0));
			this.redColors[i] = new ColorIndicator(new Color(c, 0, 0));
		}
	}

	public ColorIndicator colorFor(int sign) {
		if (sign > steps || sign < -1 * steps) {
			return ColorIndicator.NONE;
		}
		if (sign == 0) {
			return ColorIndicator.NONE;
		}
		return (sign >= 1) ? this.greenColors[sign - 1] : this.redColors[Math.abs(sign) - 1];
	}
}
