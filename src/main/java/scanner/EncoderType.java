package scanner;

import scanner.filter.DateField;

/**
 * How the value of a filter code is encoded before it goes into the filter: a date normalized as
 * the start of a range (a month alone means its first day) or as its end (its last day).
 */
public enum EncoderType {
	DATE,
	END_DATE;

	public String encode(String value) {
		return this == DATE ? DateField.normalizeDate(value) : DateField.normalizeEndDate(value);
	}
}
