package scanner.filter;

import java.util.function.IntFunction;

/**
 * Writes a slider's value as its field formats numbers.
 */
class SliderFormatter implements IntFunction<String> {

	private final SliderField m_field;

	SliderFormatter(SliderField field) {
		m_field = field;
	}

	@Override
	public String apply(int value) {
		return m_field.formatValue(value);
	}
}
