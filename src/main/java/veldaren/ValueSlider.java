package veldaren;

import javax.swing.JSlider;

/**
 * Slider for a range of values between a minimum and a maximum, in steps: its value is the lower
 * end of the range and the upper value the upper end.
 */
public class ValueSlider extends JSlider {

	/** The upper end of the range, which the thumb of the value does not hold back. */
	private int upper;

	public ValueSlider(int min, int max, int step) {
		super(min, max, min);
		if (step > 0) {
			setMinorTickSpacing(step);
			setSnapToTicks(true);
		}
	}

	/** Upper end of the range; never below the value. */
	public void setUpperValue(int upper) {
		this.upper = Math.min(getMaximum(), upper);
	}

	public int getUpperValue() {
		return Math.max(getValue(), upper);
	}
}
