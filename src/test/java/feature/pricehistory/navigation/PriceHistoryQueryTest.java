package feature.pricehistory.navigation;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.MainFrame;
import jconnection.StandInConnection;
import jfix.FixMessage2;
import jfix.SecurityType;

/**
 * A price history load through the client's own query path (loader, query client, the client's
 * message handling) against the stand-in server.
 */
class PriceHistoryQueryTest
{
	@Test
	void aHistoryAnswerFillsTheModel() throws Exception
	{
		try (StandInConnection client = StandInConnection.logOn())
		{
			client.app.register(MainFrame.class, new MainFrame("history"));
			client.app.register(belvalio.Settings.class, new belvalio.Settings());
			PriceHistoryNavigator navigator = new PriceHistoryNavigator();
			PriceHistoryModel model = PriceHistoryNavigator.getModel(navigator);
			navigator.setContract(new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD"));
			model.setTime(System.currentTimeMillis());
			// what the program's session listener does with each message it reads, till the model has bars
			while (model.bars().isEmpty())
			{
				FixMessage2 answer = client.await(m -> "W".equals(m.getField(35)) && m.getField(6118) != null);
				client.app.processMessage(answer.getRawText());
				Thread.sleep(200);
			}
			assertTrue(model.bars().get(0).price() > 0, "a bar of the history answer");
		}
	}
}
