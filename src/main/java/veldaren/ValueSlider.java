package veldaren;

import javax.swing.JSlider;

/**
 * Slider for a range of values between a minimum and a maximum, in steps: its value is the lower
 * end of the range and the upper value the upper end.
 */
public class ValueSlider extends JSlider {

	public ValueSlider(int min, int max, int step) {
		super(min, max, min);
		if (step > 0) {
			setMinorTickSpacing(step);
			setSnapToTicks(true);
		}
	}

	/** Upper end of the range; never below the value. */
	public void setUpperValue(int upper) {
		setExtent(Math.max(0, Math.min(getMaximum(), upper) - getValue()));
	}

	public int getUpperValue() {
		return getValue() + getExtent();
	}
}
