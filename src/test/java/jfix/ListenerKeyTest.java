package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class ListenerKeyTest
{
	@Test
	void keysMatchOnTheRequestIdAlone()
	{
		assertEquals( new ListenerKey( "r1", null, "a"), new ListenerKey( "r1", null, "b"));
		assertEquals( new ListenerKey( "r1", null, "a").hashCode(), new ListenerKey( "r1", null, "b").hashCode());
		assertNotEquals( new ListenerKey( "r1", null, "a"), new ListenerKey( "r2", null, "a"));
		assertEquals( new ListenerKey( null, null, "a"), new ListenerKey( null, null, "b"));
		assertNotEquals( new ListenerKey( null, null, "a"), new ListenerKey( "r1", null, "a"));
	}
}
