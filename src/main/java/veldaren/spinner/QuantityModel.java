package veldaren.spinner;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SpinnerNumberModel;

/**
 * The value model of a quantity spinner: a whole, non-negative quantity that steps by its step
 * size, or by the increment policy when one is set. It also offers the preset quantities a spinner
 * may list for choosing.
 */
public class QuantityModel extends SpinnerNumberModel {

	private static final long serialVersionUID = 1L;

	/** The multiples of the step size offered as preset quantities. */
	private static final int[] CHOICE_MULTIPLES = { 1, 2, 5, 10, 20, 50, 100 };

	/** Steps a quantity one step up (direction 1) or down (-1), in place of the step size. */
	public interface IncrementPolicy {
		int step(int value, int direction);
	}

	private IncrementPolicy incrementPolicy;

	protected QuantityModel(int value) {
		super(Integer.valueOf(value), Integer.valueOf(0), null, Integer.valueOf(1));
	}

	public void setIncrementPolicy(IncrementPolicy policy) {
		incrementPolicy = policy;
	}

	/** Whether the quantity may be entered: a whole number within the model's bounds. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public boolean isValid(Number number) {
		if (number == null || number.doubleValue() != Math.floor(number.doubleValue())) {
			return false;
		}
		Integer value = Integer.valueOf(number.intValue());
		Comparable min = getMinimum();
		Comparable max = getMaximum();
		return (min == null || min.compareTo(value) <= 0) && (max == null || max.compareTo(value) >= 0);
	}

	/** The preset quantities, as text, that are valid; the current value is not among them. */
	public List<String> filterValues(Number current) {
		int step = getStepSize().intValue();
		List<String> result = new ArrayList<String>();
		for (int multiple : CHOICE_MULTIPLES) {
			int value = multiple * Math.max(1, step);
			if (isValid(Integer.valueOf(value)) && (current == null || current.intValue() != value)) {
				result.add(String.valueOf(value));
			}
		}
		return result;
	}

	/**
	 * Reads a typed quantity; thousands separators are skipped, and a "K" or "M" suffix multiplies
	 * it. Without fractions allowed, a fraction is an error.
	 */
	public Number parseSize(String text, boolean allowFractions) throws ParseException {
		String s = text == null ? "" : text.trim().replace(",", "").toUpperCase();
		double factor = 1;
		if (s.endsWith("K")) {
			factor = 1000;
			s = s.substring(0, s.length() - 1).trim();
		} else if (s.endsWith("M")) {
			factor = 1000000;
			s = s.substring(0, s.length() - 1).trim();
		}
		double value;
		try {
			value = Double.parseDouble(s) * factor;
		} catch (NumberFormatException e) {
			throw new ParseException(text, 0);
		}
		if (allowFractions) {
			return Double.valueOf(value);
		}
		if (value != Math.floor(value)) {
			throw new ParseException(text, 0);
		}
		return Integer.valueOf((int) value);
	}

	@Override
	public Object getNextValue() {
		return incrementPolicy == null ? super.getNextValue() : bounded(incrementPolicy.step(((Number) getValue()).intValue(), 1));
	}

	@Override
	public Object getPreviousValue() {
		return incrementPolicy == null ? super.getPreviousValue() : bounded(incrementPolicy.step(((Number) getValue()).intValue(), -1));
	}

	/** The value, or null (no step) where it is out of the bounds. */
	private Object bounded(int value) {
		Integer result = Integer.valueOf(value);
		return isValid(result) ? result : null;
	}
}
