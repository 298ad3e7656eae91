package feature.altavista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class AltavistaTickTest {

	@Test
	void equityLineGivesAnEquityTick() {
		AltavistaTick2 tick = (AltavistaTick2) AltavistaTick.parse("CLSS=Equity;AUM=12;FPE=15=3;LEV=;SHINT=4");
		assertEquals("Equity", tick.getClss());
		assertEquals("12", tick.getAum());
		assertEquals("15", tick.getForwardPe());
		assertNull(tick.getLev());
		assertEquals("4", tick.getShortInterest());
	}

	@Test
	void fixedIncomeLineGivesAnEtfTickWithTheLastValueOfARepeatedKey() {
		AltavistaEtfTick tick = (AltavistaEtfTick) AltavistaTick.parse("CLSS=FI;CPN=2.5;MDUR;YTM=3.1;CPN=2.75");
		assertEquals("FI", tick.getClss());
		assertEquals("2.75", tick.getCoupon());
		assertEquals("3.1", tick.getYieldToMaturity());
		assertNull(tick.getModifiedDuration());
	}

	@Test
	void otherLineGivesEmpty() {
		assertSame(AltavistaTick.EMPTY, AltavistaTick.parse("CLSS=other;AUM=1"));
	}
}
