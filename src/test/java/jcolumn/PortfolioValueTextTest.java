package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import brokerage.PortfolioView;
import brokerage.PriceUtils;

import feature.combo.position.ComboPositionAggregation;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.Instrument2;

import jfix.SecurityType;

import jutils.Log;

class PortfolioValueTextTest
{
	@Test
	void valuesThePortfolioPositionOfTheInstrument()
	{
		Instrument2 instrument = new Instrument2( 5, "ABC", SecurityType.STOCK, "SMART", "USD");
		PortfolioView portfolio = new PortfolioView( PortfolioType.AWAY);
		PortfolioValueText text = new PortfolioValueText();
		assertNull( text.getValue( portfolio, instrument, ComboPositionAggregation.NONE));

		PriceUtils position = new PriceUtils( new AccountSpec( "U1"), 5);
		position.setInstrument( instrument);
		position.setQuantity( 100);
		position.setAvgPrice( 2.5);
		portfolio.update( position);
		assertEquals( Log.format( 100 * instrument.multiplier() * 2.5),
			text.getValue( portfolio, instrument, ComboPositionAggregation.NONE));
	}
}
