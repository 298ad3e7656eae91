package jclient.page;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DelayedRefreshTaskTest
{
	private static List<String> run( boolean closed)
	{
		List<String> calls = new ArrayList<>();
		new DelayedRefreshTask( new CompletedOrdersPage()
		{
			@Override public boolean isClosed() { return closed; }
			@Override public void rebuild() { calls.add( "rebuild"); }
			@Override public View getView() { return () -> calls.add( "update"); }
		}).run();
		return calls;
	}

	@Test
	void anOpenPageIsRebuiltThenShownAndAClosedOneLeftAlone()
	{
		assertEquals( List.of( "rebuild", "update"), run( false));
		assertEquals( List.of(), run( true));
	}
}
