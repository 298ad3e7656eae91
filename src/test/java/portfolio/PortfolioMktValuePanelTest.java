package portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import jalrotor.PortfolioType;

import jclient.ClientApp;

import org.junit.jupiter.api.Test;

class PortfolioMktValuePanelTest
{
	@Test
	void theTableFitsTheWidthOfItsPanel() throws Exception
	{
		ClientApp app = ClientApp.create();
		app.register( belvalio.Settings.class, new belvalio.Settings());
		SwingUtilities.invokeAndWait( () -> {
			PortfolioMktValuePanel panel = new PortfolioMktValuePanel( () -> null, PortfolioType.IB);
			panel.setSize( 40, 300);
			PortfolioMktValueTable table = panel.getTable();
			table.optimizeSize();
			assertEquals( 40, table.getPreferredScrollableViewportSize().width);
		});
	}
}
