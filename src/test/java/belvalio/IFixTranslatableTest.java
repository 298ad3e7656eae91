package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IFixTranslatableTest
{
	private static class Code implements IFixTranslatable<Code>
	{
		private final String value;

		Code( String value) { this.value = value; }

		@Override public String getFixValue() { return value; }
		@Override public Code parseFixValue( String fixValue) { return new Code( fixValue); }
		@Override public String toFixString() { return value; }
	}

	private final Code writer = new Code( "W");

	@Test
	void fieldsEqualToTheDefaultOrUnsetAreSkipped()
	{
		StringBuilder msg = new StringBuilder();
		writer.appendField( msg, 44, 1.5, 0.0, "|");
		writer.appendField( msg, 45, 0.0, 0.0, "|");
		writer.appendField( msg, 46, Integer.MAX_VALUE, 0, "|");
		writer.appendField( msg, 47, Long.MIN_VALUE, 0L, "|");
		writer.appendField( msg, 48, Double.MAX_VALUE, 0.0, "|");
		writer.appendField( msg, 49, 0, 0L, "|");
		writer.appendField( msg, 50, true, false, "|");
		writer.appendField( msg, 51, false, false, "|");
		writer.appendField( msg, 52, new Code( "A"), new Code( "A"), "|");
		writer.appendField( msg, 53, new Code( "B"), new Code( "A"), "|");
		writer.appendField( msg, -1, "bare", null, "|");
		assertEquals( "44=1.5|49=0|50=1|53=B|bare", msg.toString());
	}

	@Test
	void withoutADefaultOnlyEmptyOrUnsetValuesAreSkipped()
	{
		StringBuilder msg = new StringBuilder();
		writer.appendField( msg, 1, "", "|");
		writer.appendField( msg, 2, (Object) null, "|");
		writer.appendField( msg, 3, Long.MAX_VALUE, "|");
		writer.appendField( msg, 4, 0, "|");
		writer.appendField( msg, 5, false, "|");
		writer.appendField( msg, 6, (IFixTranslatable<?>) null, "|");
		writer.appendField( msg, 7, new Code( "C"), "|");
		assertEquals( "4=0|5=0|7=C|", msg.toString());
	}

	@Test
	void onlyOneIsTrue()
	{
		assertTrue( writer.isTrue( "1"));
		assertFalse( writer.isTrue( "Y"));
		assertFalse( writer.isTrue( null));
	}
}
