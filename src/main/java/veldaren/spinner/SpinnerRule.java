package veldaren.spinner;

import java.math.BigDecimal;

/**
 * How a spinner steps and shows its value: the step of its arrows, and as many decimals as the
 * step has.
 */
public class SpinnerRule {

	private final double step;

	public SpinnerRule(double step) {
		this.step = step;
	}

	public double getStep() {
		return step;
	}

	/** The value one step up (direction 1) or down (-1), on the grid of the step. */
	public double next(double value, int direction) {
		double steps = Math.floor(value / step + 1e-9);
		double onGrid = steps * step;
		if (direction > 0) {
			return onGrid + step;
		}
		// A value off the grid steps down to the grid first.
		return Math.abs(onGrid - value) > 1e-9 ? onGrid : onGrid - step;
	}

	public String format(double value) {
		int decimals = Math.max(0, BigDecimal.valueOf(step).stripTrailingZeros().scale());
		return BigDecimal.valueOf(value).setScale(decimals, java.math.RoundingMode.HALF_UP).toPlainString();
	}
}
