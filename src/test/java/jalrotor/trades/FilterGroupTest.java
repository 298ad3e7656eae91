package jalrotor.trades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jfix.SessionFixMessage;
import jfix.FixWriter;
import twslaunch.jutils.MessageWriter;

class FilterGroupTest
{
	private static SessionFixMessage message( String type)
	{
		StringBuffer sb = new StringBuffer();
		FixWriter.appendTag( sb, 35, type);
		return new SessionFixMessage( sb.toString());
	}

	@Test
	void rejectedLinesAreDumpedUnderTheGroupName()
	{
		FilterGroup group = new FilterGroup( "trades.log");
		List<String> out = new ArrayList<>();
		MessageWriter writer = out::add;

		assertTrue( group.acceptDefault( message( "8"), "line 1"));
		group.dumpTo( writer);
		assertTrue( out.isEmpty());

		assertFalse( group.acceptDefault( message( "D"), "line 2"));
		assertFalse( group.accept( message( "8"), "line 3", msg -> false));
		group.dumpTo( writer);
		assertEquals( List.of( "Unexpected lines are found in trades.log:", "line 2", "line 3"), out);
	}
}
