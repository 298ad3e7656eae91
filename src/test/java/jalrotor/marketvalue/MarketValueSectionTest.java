package jalrotor.marketvalue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;

import jclient.ClientApp;

import jfix.PortfolioValueUpdate;

import org.junit.jupiter.api.Test;

class MarketValueSectionTest
{
	private static final char SOH = '\u0001';

	private static PortfolioCashPosition update( String currency, String key, String value)
	{
		String line = "1=U1234567" + SOH + "6112=" + key + SOH + "15=" + currency + SOH + "6114=" + value + SOH + "52=20261214-10:00:00";
		return new PortfolioValueUpdate( line).getCashPosition();
	}

	@Test
	void aPositionBecomesARowAndShowsTheColumnsOfItsValues() throws Exception
	{
		ClientApp app = ClientApp.create();
		app.register( belvalio.Settings.class, new belvalio.Settings());
		MarketValueSection section = new MarketValueSection( () -> null, PortfolioType.IB);
		MarketValueTable table = section.getTable();
		int columns = table.getColumnCount();
		assertFalse( app.getUserSettings().getUpgradeHistory().isColumn15Added());

		section.addPosition( update( "EUR", "NetDividend", "12.5"));
		SwingUtilities.invokeAndWait( () -> { });

		assertEquals( 1, table.getRowCount());
		assertTrue( app.getUserSettings().getUpgradeHistory().isColumn15Added());
		// the net dividend column was hidden; it now shows for good
		assertEquals( columns + 1, table.getColumnCount());

		section.addPosition( update( "USD", "CashBalance", "100"));
		SwingUtilities.invokeAndWait( () -> { });
		assertEquals( 2, table.getRowCount());
		assertEquals( columns + 1, table.getColumnCount());
	}
}
