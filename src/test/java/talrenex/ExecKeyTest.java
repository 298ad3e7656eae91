package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class ExecKeyTest
{
	@Test
	void keysMatchOnNameAndIndex()
	{
		assertEquals( new ExecKey( "U123", 4), new ExecKey( "U123", 4));
		assertNotEquals( new ExecKey( "U123", 4), new ExecKey( "U123", -1));
		assertNotEquals( new ExecKey( "U123", 4), new ExecKey( "U124", 4));
		assertEquals( ExecKey.NULL, new ExecKey( null, -1));
	}
}
