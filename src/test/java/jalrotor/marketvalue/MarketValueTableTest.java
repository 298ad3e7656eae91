package jalrotor.marketvalue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalrotor.PortfolioType;

import jclient.ClientApp;

import org.junit.jupiter.api.Test;

class MarketValueTableTest
{
	@Test
	void theTableShowsTheColumnsOfTheLayoutInTheSettings()
	{
		ClientApp app = ClientApp.create();
		app.register( belvalio.Settings.class, new belvalio.Settings());

		MarketValueTable table = MarketValueFilters.createTable( () -> null, PortfolioType.IB);
		MarketValueLayout layout = MarketValueTable.layoutOf( table);

		assertSame( layout, app.getSettings().tableLayouts().marketValueLayout());
		int shown = layout.columns().size();
		assertEquals( shown, table.getColumnCount());

		// the funds value column (14) is hidden by default; showing it reaches the table
		assertTrue( layout.showColumn( 14, true));
		layout.refresh();
		assertEquals( shown + 1, table.getColumnCount());
		assertEquals( shown + 1, table.getModel().columns().size());

		table.destroy();
		layout.showColumn( 14, false);
		layout.refresh();
		assertEquals( shown + 1, table.getColumnCount());
	}
}
