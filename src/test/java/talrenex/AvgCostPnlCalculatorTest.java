package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import brokerage.PnLInputs;

import feature.combo.position.ComboPositionAggregation;
import feature.pnl.PnLContext;

import jalrotor.position.BasePosition;

import jclient.Instrument2;

import jcolumn.UnrPnLColumn;
import jcolumn.portfolio.PositionView;

import jfix.SecurityType;

import talrenex.calc.CalcInput;
import talrenex.calc.Price;

class AvgCostPnlCalculatorTest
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

	private static BasePosition opening( double size, double avgCost)
	{
		return new BasePosition( 1, avgCost, Double.MAX_VALUE, size, false) {
			public String getKey() { return "1"; }
			public String getDisplayName() { return "1"; }
			public String getLabel() { return "1"; }
			public int getPositionSize() { return (int)size; }
			public double getUnrealizedPnl( CalcInput input) { return 0; }
			public double computeDailyPnl( double marketPrice, boolean firstCalc, CalcInput input, PnLContext histData) { return 0; }
			public double getLowerBound() { return 0; }
			public double getUpperBound() { return 0; }
			public double getCostBasis() { return 0; }
			public double getBackoutValue( ComboPositionAggregation aggregation) { return 0; }
			public Price getEconomicValue() { return Price.UNDEFINED; }
			public Price getUnrealizedValue( ComboPositionAggregation aggregation, PositionView view) { return Price.UNDEFINED; }
			public Price getPositionValue( ComboPositionAggregation aggregation, PositionView view, UnrPnLColumn.ShowState display) { return Price.UNDEFINED; }
			public Price getDisplayPnl( ComboPositionAggregation aggregation, PositionView view) { return Price.UNDEFINED; }
			public boolean acceptsLeg( Instrument2 leg) { return false; }
		};
	}

	private static ExecutionTrade trade( int id, double size, double price)
	{
		return new ExecutionTrade( new ExecKey( "E", id), null, 0, size, price, "", ExposureValue.NA, Double.MAX_VALUE);
	}

	private static PnLInputs stock()
	{
		PnLInputs inputs = new PnLInputs();
		inputs.setSecType( SecurityType.STK);
		return inputs;
	}

	@Test
	void buysAverageAndAReversingSaleStartsTheOtherSide()
	{
		// 100 held at 10, no close price: the average cost opens the position
		AvgCostPnlCalculator calc = new AvgCostPnlCalculator( stock(), opening( 100, 10));
		assertEquals( 10, calc.getAvgCost(), 1e-9);
		assertEquals( 1000, calc.getTotalCost(), 1e-9);

		calc.processTrade( trade( 1, 50, 12));
		assertEquals( 1600.0 / 150, calc.getAvgCost(), 1e-9);

		// sells 200: 150 close the long, 50 open a short at 11
		calc.processTrade( trade( 2, -200, 11));
		assertEquals( 11, calc.getAvgCost(), 1e-9);
		assertEquals( 1600 - 2200, calc.getTotalCost(), 1e-9);
		assertTrue( calc.matchesSummary( new PositionSummary( -50, 11)));
		assertFalse( calc.matchesSummary( new PositionSummary( 50, 11)));
	}

	@Test
	void correctingTheLastTradeBacksOutItsCost()
	{
		AvgCostPnlCalculator calc = new AvgCostPnlCalculator( stock(), opening( 100, 10));
		calc.processTrade( trade( 1, 50, 12));
		// the fill is corrected to 50 at 13: (1000 + 650) / 150
		assertTrue( calc.updateTrade( trade( 1, 50, 13)));
		assertEquals( 11, calc.getAvgCost(), 1e-9);
		assertEquals( 1650, calc.getTotalCost(), 1e-9);
		// only the last trade can be corrected
		assertFalse( calc.updateTrade( trade( 7, 50, 13)));
	}

	@Test
	void partialCloseKeepsTheAverageAndAFlatPositionHasNone()
	{
		AvgCostPnlCalculator calc = new AvgCostPnlCalculator( stock(), opening( 100, 10));
		calc.processTrade( trade( 1, -40, 15));
		assertEquals( 10, calc.getAvgCost(), 1e-9);
		calc.processTrade( trade( 2, -60, 15));
		assertEquals( Double.MAX_VALUE, calc.getAvgCost());
	}

	@Test
	void theCommissionOfAFillIsPerContract()
	{
		// 10 for a fill of 4 of a stock whose commission is not fixed
		PnLInputs inputs = stock();
		inputs.setInstrument( new Instrument2( 90881, "ACME", SecurityType.STK, "SMART", "USD"));
		assertEquals( 2.5, AvgCostPnlCalculator.commissionFor( 10, 4, inputs).getValue(), 1e-9);
	}

	@Test
	void aBuyOnAPositionOfUnknownCostLeavesTheAverageUnknown()
	{
		// 100 held with neither a close price nor an average cost
		AvgCostPnlCalculator calc = new AvgCostPnlCalculator( stock(), opening( 100, Double.MAX_VALUE));
		calc.processTrade( trade( 1, 50, 12));
		assertEquals( Double.MAX_VALUE, calc.getAvgCost());
	}
}
