package scanner.sidecar.vehicle;

import jutils.Log;

import scanner.filter.AbstractField;
import scanner.filter.AbstractNumberField;

/**
 * Formats a field's number for a filter description: as the field formats it, followed by the
 * unit of a number field that has one.
 */
final class FieldValueFormatter {

	private FieldValueFormatter() {
	}

	static String format(AbstractField field, double value) {
		String text = field.formatValue(value);
		if (field instanceof AbstractNumberField && Log.isNotEmpty(((AbstractNumberField) field).getUnit())) {
			text = text + ((AbstractNumberField) field).getUnit();
		}
		return text;
	}
}
