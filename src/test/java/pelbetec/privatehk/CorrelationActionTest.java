package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import feature.hedging.CorrelationCalculator;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.PositionModel;
import jclient.RowBase;

import jconnection.StandInConnection;

import jfix.SessionFixMessage;
import jfix.SecurityType;

import trader.tab.TabManager;

/**
 * The correlation simulation: the two selected rows' price histories are asked of the history
 * service, and the correlation of their returns is written out.
 */
class CorrelationActionTest
{
	private final List<String> output = new CopyOnWriteArrayList<String>();

	@AfterEach
	void tearDown()
	{
		PrivateHotkeyAction.setOutput(null);
	}

	@Test
	void theCorrelationOfTheSelectedRowsHistoriesIsWritten() throws Exception
	{
		try (StandInConnection client = StandInConnection.logOn()) {
			PositionModel page = new PositionModel();
			for (Instrument2 instrument : new Instrument2[] { new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD"),
					new Instrument2(1002, "BOLT", SecurityType.STK, "SMART", "USD") }) {
				RowBase row = new RowBase(page);
				row.attach(instrument);
				page.addRow(row);
			}
			SwingUtilities.invokeAndWait(() -> new CustomTable(page).setRowSelectionInterval(0, 1));
			client.app.register(TabManager.class, new TabManager() {
				@Override
				public PositionModel positionModel() {
					return page;
				}
			});
			SimulationMgr mgr = new SimulationMgr();
			mgr.initialize();
			PrivateHotkeyAction action = mgr.getAction("Simulation 72");
			assertTrue(action instanceof SimulationMgr$72);
			PrivateHotkeyAction.setOutput(output::add);

			action.takeAction(client.app, null);

			// what the program's session listener does with each history answer it reads
			for (int i = 0; i < 2; i++) {
				SessionFixMessage answer = client.await(m -> "W".equals(m.getField(35)) && m.getField(6118) != null);
				client.app.processMessage(answer.getRawText());
			}
			String last = output.get(output.size() - 1);
			Matcher m = Pattern.compile("Correlation = (-?[0-9.]+) \\(([0-9]+) returns\\)").matcher(last);
			assertTrue(m.matches(), output.toString());
			double correlation = Double.parseDouble(m.group(1));
			assertTrue(correlation >= -1 && correlation <= 1, last);
			assertTrue(Integer.parseInt(m.group(2)) > 1, last);
		}
	}

	@Test
	void onlyTheTimesBothSeriesHaveAreCorrelated()
	{
		SortedMap<Long, Double> first = new TreeMap<Long, Double>();
		SortedMap<Long, Double> second = new TreeMap<Long, Double>();
		double[] a = { 10, 11, 10.5, 12, 13 };
		for (int i = 0; i < a.length; i++) {
			first.put(Long.valueOf(i), Double.valueOf(a[i]));
			second.put(Long.valueOf(i), Double.valueOf(2 * a[i]));
		}
		first.put(Long.valueOf(7), Double.valueOf(50));
		assertEquals(1.0, CorrelationCalculator.correlate(first, second), 1e-9);

		for (int i = 0; i < a.length; i++) {
			second.put(Long.valueOf(i), Double.valueOf(100 - 5 * a[i]));
		}
		assertTrue(CorrelationCalculator.correlate(first, second) < -0.9);

		second.clear();
		second.put(Long.valueOf(0), Double.valueOf(1));
		second.put(Long.valueOf(1), Double.valueOf(2));
		assertTrue(Double.isNaN(CorrelationCalculator.correlate(first, second)), "one return is no correlation");
	}
}
