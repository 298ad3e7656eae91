/*
 * Fixed code value that gives the same letter A as a JSON string and as a char, plus a constant
 * numeric FIX value.
 */
package feature.journal.connection;

import feature.fyi.lib.json.CodeValue;

final class JournalCodeValue implements CodeValue
{
	@Override
	public String jsonValue() {
		return "A";
	}

	@Override
	public char charValue() {
		return 'A';
	}

	@Override
	public int fixValue() {
		return 130;
	}
}
