package portfolio.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import org.junit.jupiter.api.Test;

import portfolio.PortfolioMainPanel;
import portfolio.PortfolioManager;
import portfolio.PortfolioPageType;

class PortfolioViewPanelTest
{
	@Test
	void plainViewShowsThePortfolioPageAndTheFilterFollowsThePage() throws Exception
	{
		ClientApp app = ClientApp.create();
		app.register( belvalio.Settings.class, new belvalio.Settings());
		app.register( feature.font.FontManager.class, new feature.font.FontManager());
		SwingUtilities.invokeAndWait( () -> {
			PortfolioMainPanel host = new PortfolioMainPanel();
			host.setPortfolio( PortfolioManager.create( null, "U1", 0, false, null, null));
			PortfolioViewPanel panel = new PortfolioViewPanel( host);
			try {
				host.showPage( PortfolioPageType.ModelsByAccount);
				// no selector shows without models or partitions: the plain portfolio page is shown,
				// and the refresh of the page sets the toolbar for it
				panel.reloadPage( false);
				assertEquals( PortfolioPageType.PortfolioPage, host.pageType());
				assertTrue( panel.getFilterPanel().isVisible());
				panel.updateSelectors( PortfolioPageType.ModelSetupPage);
				assertFalse( panel.getFilterPanel().isVisible());
			} finally {
				panel.dispose();
			}
		});
	}
}
