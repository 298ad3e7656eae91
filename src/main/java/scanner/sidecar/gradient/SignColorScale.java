/*
 * Ignores the built ramps and the step range: any positive level is full green, any negative level
 * is full red, and zero gets no color.
 */
package scanner.sidecar.gradient;

import java.awt.Color;

public class SignColorScale extends ColorScale {
	public static final ColorIndicator RED = new ColorIndicator(new Color(0xff, 0, 0));
	public static final ColorIndicator GREEN = new ColorIndicator(new Color(0, 0xff, 0));
	
	public SignColorScale(int steps) {
		super(steps);
	}

	@Override
	public ColorIndicator colorFor(int sign) {
		if(sign==0) {
			return ColorIndicator.NONE;
		}
		return sign > 0 ? GREEN : RED;
	}
}
