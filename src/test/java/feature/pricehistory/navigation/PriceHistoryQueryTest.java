package feature.pricehistory.navigation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import cybezo.data.ColoredLabel;
import feature.pricehistory.PriceBar;
import feature.pricehistory.PriceSnapshot;
import jclient.Instrument2;
import jclient.MainFrame;
import jclient.record.SearchAction;
import jconnection.StandInConnection;
import jfix.SessionFixMessage;
import jfix.FixTextMessage;
import jfix.SecurityType;
import solleza.IHmdsDataClient;
import veldaren.plaf.buttons.NavigationDirection;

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
			PriceHistoryModel model = load(client, new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD"), false);
			// what the program's session listener does with each message it reads, till the model has bars
			while (model.bars().isEmpty())
			{
				SessionFixMessage answer = client.await(m -> "W".equals(m.getField(35)) && m.getField(6118) != null);
				client.app.processMessage(answer.getRawText());
				Thread.sleep(200);
			}
			assertTrue(model.bars().get(0).price() > 0, "a bar of the history answer");
		}
	}

	/**
	 * A history asked for once the price has moved (the stand-in's walk at 5 ms a step: ACME climbs
	 * some three points in its first seconds) is one line up to the price then: it walks ACME by
	 * less than a point a minute, with no step from the stand-in's first price to the live one.
	 */
	@Test
	void aHistoryAskedForAfterThePriceMovedEndsAtThePriceThen() throws Exception
	{
		System.setProperty(standin.StandInServer.TICK_PROPERTY, "5");
		try (StandInConnection client = StandInConnection.logOn())
		{
			client.app.sendRequest(new FixTextMessage("35=V\u0001262=7\u0001263=1\u0001264=5\u00016008=1001\u0001"));
			client.await(m -> "W".equals(m.getField(35)) && m.getField(270) != null && Double.parseDouble(m.getField(270)) > 103); // the bid
			PriceHistoryModel model = load(client, new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD"), false);
			while (model.bars().isEmpty())
			{
				client.app.processMessage(client.await(m -> "W".equals(m.getField(35)) && m.getField(6118) != null).getRawText());
				Thread.sleep(200);
			}
			java.util.List<PriceBar> bars = model.bars();
			assertTrue(bars.get(bars.size() - 1).price() > 103, "the price then");
			for (int i = 1; i < bars.size(); i++)
			{
				assertTrue(Math.abs(bars.get(i).price() - bars.get(i - 1).price()) < 1, "a step at " + bars.get(i));
			}
		}
		finally
		{
			System.clearProperty(standin.StandInServer.TICK_PROPERTY);
		}
	}

	/**
	 * The tape reloads at the present once the chart feed shows a print of a later minute
	 * (ChartTickListener), and the server may answer before that minute has a bar: the tape still
	 * holds every finished minute, so it cannot move forward, and the end of that minute reloads it.
	 */
	@Test
	void aLoadAtTheMinutesFirstTradeHasNoNewerPrintsThoughItsMinuteHasNoBar() throws Exception
	{
		try (StandInConnection client = StandInConnection.logOn())
		{
			Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
			PriceHistoryModel model = load(client, acme, false);
			long trade = System.currentTimeMillis() / 60000 * 60000 + 60001;
			model.setTime(trade);
			while (model.bars().isEmpty())
			{
				client.app.processMessage(client.await(m -> "W".equals(m.getField(35)) && m.getField(6118) != null).getRawText());
				Thread.sleep(200);
			}
			PriceHistoryModel.snapshotRef(model).set(new PriceSnapshot(trade, 100, 1, "", "", 99, 101, 0, 0, true, acme));
			assertFalse(model.canMove(NavigationDirection.FORWARD));
		}
	}

	@Test
	void aRejectedQueryFailsTheLoadWithTheServersText() throws Exception
	{
		try (StandInConnection client = StandInConnection.logOn())
		{
			PriceHistoryModel model = load(client, new Instrument2(999999, "NOSUCH", SecurityType.STK, "SMART", "USD"), false);
			assertEquals(1, rejectsTillFailed(client, model));
			assertEquals("Unknown contract NOSUCH", model.label().getText());
			assertTrue(model.bars().isEmpty());
		}
	}

	@Test
	void aSourceWithDelayedDataSendsTheRejectedQueryOnceMore() throws Exception
	{
		try (StandInConnection client = StandInConnection.logOn())
		{
			PriceHistoryModel model = load(client, new Instrument2(999999, "NOSUCH", SecurityType.STK, "SMART", "USD"), true);
			assertEquals(2, rejectsTillFailed(client, model));
		}
	}

	/**
	 * Hands the stand-in's rejects of history queries to the client till the model shows the
	 * failure; the most rejects that one query got.
	 */
	private static int rejectsTillFailed(StandInConnection client, PriceHistoryModel model) throws Exception
	{
		Map<String, Integer> rejects = new HashMap<>();
		while (ColoredLabel.isEmpty(model.label()))
		{
			SessionFixMessage reject = client.await(m -> "3".equals(m.getField(35)) && "W".equals(m.getField(372)));
			rejects.merge(reject.getField(6158), 1, Integer::sum);
			client.app.processMessage(reject.getRawText());
			Thread.sleep(200);
		}
		return Collections.max(rejects.values());
	}

	private static PriceHistoryModel load(StandInConnection client, Instrument2 contract, boolean delayedData)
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
				return delayedData;
			}
		});
		PriceHistoryModel model = PriceHistoryNavigator.getModel(navigator);
		navigator.setContract(contract);
		model.setTime(System.currentTimeMillis());
		return model;
	}
}
