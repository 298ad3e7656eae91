package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import brokerage.PriceUtils;

import jclient.ClientApp;

import jfix.PortfolioValueUpdate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PortfolioPanelTest
{
	private static final char SOH = '\u0001';

	@AfterEach
	void clear()
	{
		PortfolioType.PENDING.portfolio().clearPositions();
		PortfolioType.PENDING.currencyPositionMap().clear();
	}

	@Test
	void aStartedPanelShowsItsPortfoliosCashAndPositionsUntilStopped() throws Exception
	{
		ClientApp app = ClientApp.create();
		app.register( belvalio.Settings.class, new belvalio.Settings());
		PortfolioPanel panel = new PortfolioPanel( () -> null, PortfolioType.PENDING);
		panel.layoutPanels();
		panel.startUpdates();

		PortfolioType.PENDING.update( new PortfolioValueUpdate( "1=U1234567" + SOH + "6112=CashBalance" + SOH + "15=EUR" + SOH
				+ "6114=250" + SOH + "52=20261214-10:00:00").getCashPosition());
		PortfolioType.PENDING.portfolio().update( new PriceUtils( 8314, 100));
		SwingUtilities.invokeAndWait( () -> { });
		SwingUtilities.invokeAndWait( () -> { });

		assertEquals( 1, panel.getMarketValuePanel().getTable().getRowCount());
		assertEquals( 1, panel.getPositionPortfolio().getModel().getRowCount());
		assertEquals( "100", panel.getPositionPortfolio().getModel().getValueAt( 0, 2));
		assertEquals( 1, panel.getAccountPortfolio().getModel().getRowCount());

		panel.stopUpdates();
		PortfolioType.PENDING.portfolio().update( new PriceUtils( 8315, 5));
		SwingUtilities.invokeAndWait( () -> { });
		assertEquals( 1, panel.getPositionPortfolio().getModel().getRowCount());
	}
}
