package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import belvalio.NewswirePageContent;

import feature.rss.newswire.NewswirePanel;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jfix.SecurityType;

import trader.tab.TabManager;

/**
 * The send-alert action publishes a news alert about the selected row's instrument: the newswire
 * panels that show that instrument list it first; others do not get it.
 */
class SendAlertActionTest
{
	@AfterEach
	void shutdown()
	{
		ClientApp.getInstance().shutdown();
	}

	@Test
	void anAlertIsListedFirstInTheNewsOfTheSelectedInstrument() throws Exception
	{
		ClientApp app = ClientApp.create();
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Instrument2 msft = new Instrument2(272093, "MSFT", SecurityType.STK, "SMART", "USD");
		app.register(TabManager.class, new TabManager() {
			@Override
			public Position position()
			{
				return new Position(ibm, null);
			}
		});
		NewswirePanel ibmNews = new NewswirePanel(new NewswirePageContent());
		ibmNews.getContractSet().instrumentsAdded(Arrays.asList(ibm));
		NewswirePanel msftNews = new NewswirePanel(new NewswirePageContent());
		msftNews.getContractSet().instrumentsAdded(Arrays.asList(msft));
		app.getNewswire().addPanel(ibmNews);
		app.getNewswire().addPanel(msftNews);
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		assertTrue(mgr.getAction("Send alert action") instanceof SendAlertAction);

		assertTrue(mgr.run("Send alert action", "Earnings,DJ"));
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals("Earnings for " + ibm.getLongName(), ibmNews.getHeadlines().get(0).getTitle());
		assertEquals(0, msftNews.getHeadlines().size());
	}
}
