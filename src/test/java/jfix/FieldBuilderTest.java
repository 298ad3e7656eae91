package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FieldBuilderTest
{
	@Test
	void segmentsAreWrittenOnlyForTagsNotYetInTheBuffer()
	{
		FieldBuilder other = new FieldBuilder();
		other.addPlain( 58);
		FieldBuilder builder = new FieldBuilder();
		builder.addPadded( 38);
		builder.addPlain( 44);
		builder.addAll( other);

		StringBuffer sb = new StringBuffer();
		FixWriter.appendTag( sb, 44, "1.5");
		builder.writeTo( sb);
		char soh = FixMessageBase.SOH;
		assertEquals( "44=1.5" + soh + "38=0" + soh + "58=" + soh, sb.toString());
	}
}
