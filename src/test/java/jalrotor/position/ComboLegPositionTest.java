package jalrotor.position;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import feature.combo.position.ComboPosition;
import feature.combo.position.ComboPositionAggregation;
import jalrorio.ComboLeg;
import jalrorio.Flags;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.KeepAlivePreference;
import jcolumn.portfolio.PositionView;
import jfix.SecurityType;
import talrenex.calc.Price;

class ComboLegPositionTest {

	private static ComboLegPosition legOf(Instrument2 leg, double size) {
		Instrument2 combo = new Instrument2(28812380, "IBM", SecurityType.COMBO, "SMART", "USD");
		Flags legs = new Flags(combo, null);
		legs.addLeg(new ComboLeg(1, 'B', leg));
		combo.setLegs(legs);
		ComboPosition position = new ComboPosition(7, PositionView.TRADES, combo.getConid());
		position.setInstrument(combo, null);
		return new ComboLegPosition(position, leg.getConid(), size);
	}

	private static Instrument2 quoted(double last, double low) {
		Instrument2 leg = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OptionQuote quote = new OptionQuote(leg);
		quote.setLast(last);
		quote.setLow(low);
		leg.getRecord().publish(KeepAlivePreference.AS_IS, quote);
		return leg;
	}

	@Test
	void valuesTheLegAtItsLastPriceInTheTradesViewAndAtItsLowInThePortfolio() {
		ComboLegPosition leg = legOf(quoted(2.5, 2.0), 3);
		assertEquals(7.5, leg.getUnrealizedValue(ComboPositionAggregation.BACKOUT, PositionView.TRADES).getValue(), 1e-9);
		assertEquals(6.0, leg.getUnrealizedValue(ComboPositionAggregation.BACKOUT, PositionView.PORTFOLIO).getValue(), 1e-9);
	}

	@Test
	void aLegWithoutPricesOrOutsideTheBackoutHasNoValue() {
		ComboLegPosition leg = legOf(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"), 3);
		assertSame(Price.EMPTY, leg.getUnrealizedValue(ComboPositionAggregation.BACKOUT, PositionView.TRADES));
		assertSame(Price.EMPTY, leg.getUnrealizedValue(ComboPositionAggregation.NONE, PositionView.TRADES));
		assertSame(Price.ZERO, legOf(quoted(2.5, 2.0), 0).getUnrealizedValue(ComboPositionAggregation.BACKOUT, PositionView.TRADES));
	}
}
