package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.KeyboardFocusManager;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.PositionModel;
import jclient.RowBase;
import jclient.record.Record;

import jfix.SecurityType;

import rallero.TopQuote;

import torlerel.IndexCapability;

/**
 * The simulation actions that act on the selected rows of the table that has the focus: the
 * switch between frozen and regular data, and the index capability of index rows.
 */
class FocusedTableActionsTest
{
	private final List<String> output = new CopyOnWriteArrayList<String>();
	private ClientApp app;
	private JFrame frame;

	/** Shows the instruments' rows in a table that gets the focus, the first row selected. */
	private SimulationMgr showFocused(Instrument2... instruments) throws Exception
	{
		app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		SwingUtilities.invokeAndWait(() -> {
			PositionModel page = new PositionModel();
			for (Instrument2 instrument : instruments) {
				RowBase row = new RowBase(page);
				row.attach(instrument);
				page.addRow(row);
			}
			CustomTable table = new CustomTable(page);
			table.setRowSelectionInterval(0, 0);
			frame = new JFrame("focus");
			frame.add(new JScrollPane(table));
			frame.pack();
			frame.setVisible(true);
			table.requestFocus();
		});
		long end = System.currentTimeMillis() + 5000;
		while (!(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() instanceof CustomTable)) {
			assertTrue(System.currentTimeMillis() < end, "the table got no focus");
			Thread.sleep(20);
		}
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction.setOutput(output::add);
		return mgr;
	}

	private void run(PrivateHotkeyAction action, String argument)
	{
		action.setArgument(argument);
		action.takeAction(app, null);
	}

	@AfterEach
	void close() throws Exception
	{
		PrivateHotkeyAction.setOutput(null);
		SwingUtilities.invokeAndWait(frame::dispose);
		app.shutdown();
	}

	@Test
	void theSelectedRowsSwitchToFrozenData() throws Exception
	{
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Instrument2 sap = new Instrument2(14204, "SAP", SecurityType.STK, "SMART", "EUR");
		SimulationMgr mgr = showFocused(ibm, sap);
		assertTrue(mgr.getAction("Simulation 147") instanceof SimulationMgr$147);

		run(mgr.getAction("Simulation 147"), "ff");

		assertTrue(ibm.getRecord().frozenState().isFrozen());
		assertFalse(sap.getRecord().frozenState().isFrozen(), "only the selected rows switch");
		assertTrue(output.contains(ibm.displayName() + " switched to frozen"), output.toString());
	}

	@Test
	void anIndexRowGetsTheCapabilityAndItsRequestIsRestarted() throws Exception
	{
		Instrument2 spx = new Instrument2(416904, "SPX", SecurityType.IND, "CBOE", "USD");
		SimulationMgr mgr = showFocused(spx);
		Record.Subscription request = spx.quotes().createSubscription(MarketDataType.TOP, TopQuote.ALL);
		spx.subscribe(request, MarketDataType.TOP, TopQuote.ALL, false);
		Set<String> before = Set.copyOf(app.getMarketDataFarm().getService().getSubscriptionsByKey().keySet());
		assertTrue(mgr.getAction("Simulation 148") instanceof SimulationMgr$148);

		run(mgr.getAction("Simulation 148"), "CN");

		assertEquals(IndexCapability.CALCULATED_AND_NATIVE, app.getQuoteServices().getIndexSupport().getCapability(spx));
		assertTrue(request.isOpen());
		Set<String> after = app.getMarketDataFarm().getService().getSubscriptionsByKey().keySet();
		assertEquals(before.size(), after.size());
		assertNotEquals(before, after, "the request is made anew");
		assertEquals(List.of("applying index capatility CN for " + spx.displayName() + "."), output);

		run(mgr.getAction("Simulation 148"), "");
		assertEquals(IndexCapability.UNKNOWN, app.getQuoteServices().getIndexSupport().getCapability(spx));
	}
}
