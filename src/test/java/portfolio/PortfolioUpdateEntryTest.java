package portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jclient.Instrument2;

import jfix.SecurityType;

import org.junit.jupiter.api.Test;

class PortfolioUpdateEntryTest
{
	@Test
	void anEntryGrowsAndListensToTheInstrumentsRecordUntilItIsDestroyed()
	{
		Instrument2 ibm = new Instrument2( 8314, "IBM", SecurityType.STK, "SMART", "USD");
		PortfolioUpdateEntry entry = new PortfolioUpdateEntry( ibm, 2, 3);
		entry.expandTo( 1, 5);
		assertEquals( 2, entry.getWidth());
		assertEquals( 5, entry.getHeight());

		entry.register();
		assertEquals( 2, ibm.getRecords().fieldsOf( entry));
		entry.destroy();
		assertEquals( 0, ibm.getRecords().fieldsOf( entry));
	}
}
