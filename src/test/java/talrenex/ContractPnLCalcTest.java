package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import brokerage.PnLInputs;
import feature.combo.position.ComboPositionAggregation;
import feature.pnl.PnLDataSource;
import jalrotor.def.AccountSpec;
import jclient.Instrument2;
import jfix.SecurityType;
import talrenex.calc.CalcInput;
import talrenex.calc.OpeningPosition$Remarks;
import talrenex.calc.PriceSource;

class ContractPnLCalcTest
{
	/** The session whose settings the calculator reads (P&L logging off). */
	private jclient.ClientApp app;

	@BeforeEach
	void start()
	{
		app = jclient.ClientApp.create();
		app.register( belvalio.Settings.class, new belvalio.Settings());
	}

	@AfterEach
	void stop()
	{
		app.shutdown();
	}

	private static final double EPS = 1e-9;

	/** 100 held overnight at an average cost of 9, closed at 10; one unit per point. */
	private static ContractPnLCalc position()
	{
		PnLInputs inputs = new PnLInputs();
		inputs.setClosePrice( 10);
		Instrument2 instrument = new Instrument2( 8314, "IBM", SecurityType.STK, "SMART", "USD");
		PriceSource opening = new PriceSource( 100, 10, OpeningPosition$Remarks.NONE, 9);
		return new ContractPnLCalc( new AccountSpec( "U123"), instrument, inputs, opening, Collections.<TradeRecord>emptyList());
	}

	@Test
	void dailyPnlFollowsTheTradesOfTheDay()
	{
		ContractPnLCalc calc = position();
		// unrealized against the average cost, daily against the close
		assertEquals( 200, calc.getPnlAt( 11, ComboPositionAggregation.NONE), EPS);
		assertEquals( 100, calc.getPnl( 11, false, CalcInput.DEFAULT, ComboPositionAggregation.NONE, null), EPS);
		assertEquals( 0, calc.getDailyPnl(), EPS);

		// buys 50 at 12: total cost 1000 + 600, average (900 + 600) / 150
		calc.setPosition( 150, 1600, 0, 10, null);
		assertEquals( 150, calc.getPnlAt( 11, ComboPositionAggregation.NONE), EPS);
		assertEquals( 50, calc.getPnl( 11, false, CalcInput.DEFAULT, ComboPositionAggregation.NONE, null), EPS);
		assertEquals( -50, calc.getDailyPnl(), EPS);

		// sells all 150 at 12: the day made 200, nothing is left open
		calc.setPosition( 0, -200, 300, Double.MAX_VALUE, null);
		assertTrue( calc.isClosed());
		assertEquals( 200, calc.getPnl( 12, false, CalcInput.DEFAULT, ComboPositionAggregation.NONE, null), EPS);
		assertEquals( 300, calc.getPnL(), EPS);

		calc.reset();
		assertEquals( 100, calc.getPosition(), EPS);
		assertEquals( 9, calc.getAverageCost(), EPS);
	}

	@Test
	void attachedDataSourceGivesTheDailyPnlFromMidnight()
	{
		ContractPnLCalc calc = position();
		PnLDataSource ds = new PnLDataSource();
		ds.setPriceAtMidnight( 8314, 10);
		ds.setPositionAtMidnight( 8314, 100);
		ds.setMoneyTradedSinceMidnight( 8314, 0);
		calc.attach( ds, "test");
		assertEquals( 150, calc.getPnl( 11.5, false, CalcInput.DEFAULT, ComboPositionAggregation.NONE, null), EPS);
		assertEquals( 150, calc.getDailyPnl(), EPS);
		assertEquals( 0, calc.getDailyPnLCalculator().getMoneyTradedSinceMidnight(), EPS);
	}
}
