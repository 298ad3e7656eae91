package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SessionFixMessageTest
{
	private static String message()
	{
		StringBuffer sb = new StringBuffer();
		FixWriter.appendTag( sb, 35, "U");
		FixWriter.appendInt( sb, 34, 17);
		FixWriter.appendInt( sb, 6040, 59);
		FixWriter.appendTag( sb, 6080, "A");
		FixWriter.appendTag( sb, 6080, "B");
		FixWriter.appendTag( sb, 58, null);
		FixWriter.write( sb, 6148, 1.5);
		return sb.toString();
	}

	@Test
	void writtenFieldsAreReadBack()
	{
		SessionFixMessage msg = new SessionFixMessage( 7, message());

		assertEquals( 7, msg.getSessionId());
		assertEquals( "U", msg.getField( 35));
		assertEquals( 17, msg.getSequence());
		assertEquals( 59, msg.getInt( 6040));
		assertEquals( 2, msg.getFields().getStrings( 6080).size());
		assertEquals( "B", msg.getFields().getString( 6080, 1));
		assertNull( msg.getField( 58));
		assertEquals( 1.5, msg.getFields().getDouble( 6148));
		assertEquals( Double.MAX_VALUE, msg.getFields().getDouble( 6149));
		assertEquals( 0, msg.getInt( 6149));
	}

	@Test
	void bodyLeavesOutTheHeaderAndKeepsTheFieldOrder()
	{
		FixMessageFields body = new SessionFixMessage( message()).getBody();

		assertFalse( body.containsKey( 35));
		assertFalse( body.containsKey( 34));

		List<String> seen = new ArrayList<String>();

		for (FixFieldIterator it = new FixFieldIterator( body); it.hasNext();)
		{
			FixField field = it.next();
			seen.add( field.getTag() + "=" + field.getValue());
		}

		assertEquals( List.of( "6040=59", "6080=A", "6080=B", "6148=1.5"), seen);
	}

	@Test
	void parseKeepsRepeatsOnlyForTheListedTags()
	{
		FixMessageFields fields = FixMessageFields.parse( List.of( 6907), "6907=a\u00016907=b\u00016158=1\u00016158=2\u0001");

		assertEquals( 2, fields.getStrings( 6907).size());
		assertEquals( 1, fields.getStrings( 6158).size());
		assertEquals( 2, fields.getInt( 6158));
	}
}
