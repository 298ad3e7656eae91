package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class QuoteBandTest
{
	@Test
	void spreadsNeedBothSidesSet()
	{
		QuoteBand band = new QuoteBand();
		assertFalse( band.hasAnyValue());
		assertEquals( Double.MAX_VALUE, band.getBidSpread());

		band.load( new FixMessageFields( "6826=100.0\u00016828=100.0\u00016092=100.25\u00016093=101\u00016094=101.5"), 0);
		assertTrue( band.hasAnyValue());
		assertEquals( 1.5, band.getAskSpreadFromBidLimit());
		assertEquals( 0.25, band.getBidSpread());
		assertEquals( Double.MAX_VALUE, band.getAskSpread());
	}
}
