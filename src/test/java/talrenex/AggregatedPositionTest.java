package talrenex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import brokerage.PnLInputs;
import feature.combo.position.ComboPositionAggregation;
import jalrotor.def.AccountSpec;
import jclient.Instrument2;
import jfix.SecurityType;
import talrenex.calc.OpeningPosition$Remarks;
import talrenex.calc.PriceSource;

class AggregatedPositionTest
{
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

	private static ContractPnLCalc leg( AccountSpec account, double position, double averageCost)
	{
		PnLInputs inputs = new PnLInputs();
		inputs.setClosePrice( 10);
		Instrument2 instrument = new Instrument2( 8314, "IBM", SecurityType.STK, "SMART", "USD");
		PriceSource opening = new PriceSource( position, 10, OpeningPosition$Remarks.NONE, averageCost);
		return new ContractPnLCalc( account, instrument, inputs, opening, Collections.<TradeRecord>emptyList());
	}

	@Test
	void theGroupSumsItsLegsAndAveragesTheirCost()
	{
		AccountSpec account = new AccountSpec( "U123");
		ContractPnLCalc first = leg( account, 100, 9);
		ContractPnLCalc second = leg( account, 50, 12);
		AggregatedPosition group = new AggregatedPosition( new AccountTradingSummary( account), 8314, Arrays.asList( first, second));

		assertEquals( 150, group.getPosition(), 1e-9);
		// 100 at 9 and 50 at 12 cost 1500: 10 a share
		assertEquals( 10, group.priceWithView( ComboPositionAggregation.NONE, null).getValue(), 1e-9);
		// at 11: 100 * 2 + 50 * -1
		first.getPnlAt( 11, ComboPositionAggregation.NONE);
		second.getPnlAt( 11, ComboPositionAggregation.NONE);
		assertEquals( 150, group.getUnrealizedPnl(), 1e-9);
		assertEquals( 150, group.sumByCode( 'P'), 1e-9);
		assertEquals( 150, group.toPositionMap().entries().get( 0).getPosition(), 1e-9);
	}
}
