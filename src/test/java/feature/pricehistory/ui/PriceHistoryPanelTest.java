package feature.pricehistory.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import cybezo.settings.TimeSalesConfig;
import feature.pricehistory.PriceBar;
import feature.pricehistory.PriceHistoryContext;
import feature.pricehistory.navigation.PriceHistoryNavigator;
import feature.tape.TapeDirection;
import jclient.Instrument2;
import jclient.MainFrame;
import jclient.record.SearchAction;
import jconnection.StandInConnection;
import jfix.SessionFixMessage;
import jfix.SecurityType;
import solleza.IHmdsDataClient;

/**
 * The price history panel over a navigator whose history comes from the stand-in server: the
 * bars of the answer become the table's rows, newest first, with a price column for the contract.
 */
class PriceHistoryPanelTest
{
	@Test
	void theHistoryAnswerFillsThePanelsTableNewestFirst() throws Exception
	{
		try (StandInConnection client = StandInConnection.logOn())
		{
			client.app.register(MainFrame.class, new MainFrame("history"));
			client.app.register(belvalio.Settings.class, new belvalio.Settings());
			PriceHistoryNavigator navigator = new PriceHistoryNavigator();
			navigator.attach(null, new SearchAction()
			{
				@Override
				public IHmdsDataClient.DelayedState getDelayedState()
				{
					return IHmdsDataClient.DelayedState.NOT_SUPPORTED;
				}

				@Override
				public boolean usesDelayedData()
				{
					return false;
				}
			});
			navigator.setContract(new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD"));
			AtomicReference<PriceHistoryPanel> panel = new AtomicReference<>();
			SwingUtilities.invokeAndWait(() -> panel.set(new PriceHistoryPanel(new PriceHistoryContext(navigator, new TimeSalesConfig(), null))));
			navigator.resetToNow();
			PriceTableModel rows = PriceHistoryPanel.getTableModel(panel.get());
			while (rows.getRowCount() == 0)
			{
				SessionFixMessage answer = client.await(m -> "W".equals(m.getField(35)) && m.getField(6118) != null);
				client.app.processMessage(answer.getRawText());
				Thread.sleep(200);
				SwingUtilities.invokeAndWait(() -> { });
			}
			assertEquals(TapeDirection.TOP_TO_BOTTOM, navigator.getDirection());
			PriceBar first = rows.getRowObject(0);
			PriceBar last = rows.getRowObject(rows.getRowCount() - 1);
			assertTrue(first.compareTo(last) >= 0, "newest bar first");
			assertTrue(first.price() > 0);
			SwingUtilities.invokeAndWait(() -> panel.get().destroy());
		}
	}
}
