package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import norrivio.attribs.OpenCloseAttrib;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;
import jclient.PositionModel;

import jfix.SecurityType;

import jibtypes.OrderType;

import jutils.CalendarWrapper;

import trader.tab.TabManager;

/**
 * The fractional order delay: a selected order that closes a fractional position is made good
 * after an hour from now; any other order is left as it is.
 */
class FractionalOrderActionTest
{
	private final List<String> output = new CopyOnWriteArrayList<String>();

	@AfterEach
	void tearDown()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	private void runFor(OpenOrder order) throws Exception
	{
		ClientApp app = ClientApp.create();
		PositionModel page = new PositionModel();
		page.addRow(new Position(order.getInstrument(), order));
		SwingUtilities.invokeAndWait(() -> new CustomTable(page).setRowSelectionInterval(0, 0));
		app.register(TabManager.class, new TabManager() {
			@Override
			public PositionModel positionModel() {
				return page;
			}
		});
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction action = mgr.getAction("Fractional Orders");
		assertTrue(action instanceof SimulationMgr$29);
		PrivateHotkeyAction.setOutput(output::add);
		action.takeAction(app, null);
	}

	private static OpenOrder closing(double quantity)
	{
		Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(0, acme, OpenOrder.SELL, quantity, OrderType.LIMIT, null);
		order.getAttributes().put(OpenCloseAttrib.class, "C");
		return order;
	}

	@Test
	void aFractionalClosingOrderIsGoodAfterAnHourFromNow() throws Exception
	{
		OpenOrder order = closing(2.5);
		long before = System.currentTimeMillis();

		runFor(order);

		CalendarWrapper goodAfter = order.getAttributes().getEffectiveTime();
		long hour = 60 * 60 * 1000L;
		// the time is written to the second
		assertTrue(goodAfter.getTimeInMillis() >= before + hour - 1000 && goodAfter.getTimeInMillis() <= System.currentTimeMillis() + hour,
				String.valueOf(goodAfter));
		assertTrue(output.get(output.size() - 1).startsWith("Delay Fractional Order new EFFECTIVETIME"), output.toString());
	}

	@Test
	void aWholeClosingOrderIsLeftAsItIs() throws Exception
	{
		OpenOrder order = closing(3);

		runFor(order);

		assertNull(order.getAttributes().getEffectiveTime());
		assertEquals("Please select a close fractional order", output.get(output.size() - 1));
	}
}
