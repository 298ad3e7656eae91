package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class OrderIdTest
{
	@Test
	void executionIdsSplitIntoTheirHexDayAndNumber()
	{
		OrderId id = new OrderId( " 1a.12345 ");

		assertEquals( 26, id.getDayId());
		assertEquals( 12345, id.getValue());
		assertEquals( "1a.12345", id.toString());
		assertEquals( 987, new OrderId( "987").getValue());
		assertEquals( 0, new OrderId( "987").getDayId());
		assertEquals( 0, new OrderId( "1a.x9").getValue());
		assertFalse( new OrderId( null).isSet());
	}
}
