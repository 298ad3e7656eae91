package jalrotor.trading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalrotor.KeyValuePair;
import jalrotor.ViewFlags;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AccountSummaryModelTest
{
	private final AccountSpec spec = new AccountSpec( "U1234567");
	private AccountSummaryModel model;

	@BeforeEach
	void setUp()
	{
		ClientApp app = ClientApp.create();
		app.register( belvalio.Settings.class, new belvalio.Settings());
		model = new AccountSummaryModel( app);
		model.loadAccount( spec);
	}

	@AfterEach
	void tearDown()
	{
		ViewFlags.set( 0);
	}

	private int rowOf( String key)
	{
		for (int row = 0; row < model.getRowCount(); row++)
		{
			if (model.isRowNamed( row, key))
			{
				return row;
			}
		}
		return -1;
	}

	private KeyValuePair update( String key, String currency, String value)
	{
		return new KeyValuePair( spec, key, currency, 1, value, "20261214-10:00:00", 0, "1");
	}

	@Test
	void anAccountValueLandsInTheColumnOfItsSegment()
	{
		int row = rowOf( "AvailableFunds");
		assertTrue( row >= 0);

		model.applyUpdate( update( "AvailableFunds-S", "USD", "1500"));

		assertEquals( "1,500.00 USD", String.valueOf( model.getValueAt( row, 2)));
		assertNull( model.getValueAt( row, 1));
		// values without a currency are dropped, except leverage and segment titles
		model.applyUpdate( update( "AvailableFunds", null, "99"));
		assertNull( model.getValueAt( row, 1));
	}

	@Test
	void theExcessLiquidityPercentageIsLeftOutOfTheSummary()
	{
		assertEquals( -1, rowOf( "Percentage_Excess_Liquidity"));
		assertTrue( rowOf( "ExcessLiquidity") >= 0);
	}

	@Test
	void dayTradesShowTheSlotsOfTheFollowingDays()
	{
		int row = rowOf( "DayTradesRemaining");

		model.applyUpdate( update( "DayTradesRemaining1", null, "2"));
		assertNull( model.getValueAt( row, 1));
		model.applyUpdate( update( "DayTradesRemaining", null, "3"));

		assertEquals( "(3 ,2 ,  ,  , )", model.getValueAt( row, 1));
	}

	@Test
	void theViewFlagsDecideWhichSegmentColumnsShow()
	{
		ViewFlags.set( 0);
		model.updateStructure();
		assertEquals( 3, model.getColumnCount());

		ViewFlags.set( ViewFlags.FIRST_FLAG);
		model.updateStructure();
		assertEquals( 4, model.getColumnCount());
		assertEquals( "Commodities", model.getColumnName( 3));

		ViewFlags.set( ViewFlags.SECOND_FLAG);
		model.updateStructure();
		assertFalse( "Commodities".equals( model.getColumnName( 3)));
	}
}
