package feature.company.ratios;

/**
 * Checks on the text of a ratio value as the fundamentals data gives it.
 */
public final class RatioValues {

	private RatioValues() {
	}

	/** True when the text is a finite number; false for null, empty or placeholder text such as "NA". */
	public static boolean isValid(String text) {
		if (text == null || text.trim().isEmpty()) {
			return false;
		}
		try {
			double value = Double.parseDouble(text.trim());
			return !Double.isNaN(value) && !Double.isInfinite(value);
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
