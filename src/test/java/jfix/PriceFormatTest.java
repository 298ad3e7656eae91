package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PriceFormatTest
{
	@Test
	void aPriceAtAHalfRoundsUpAsWritten()
	{
		assertEquals( "2.68", new PriceFormat( 2).format( 2.675));
	}
}
