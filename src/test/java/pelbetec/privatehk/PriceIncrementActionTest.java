package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.PositionModel;
import jclient.RowBase;

import jfix.SecurityType;

import jmarketrules.MarketRules;

import trader.tab.TabManager;

/**
 * The price increment action sets the increment of the currency pair on the selected row.
 */
class PriceIncrementActionTest extends SimulationSupport
{
	@Test
	void theSelectedCurrencyPairGetsTheEnteredIncrement() throws Exception
	{
		Instrument2 eur = new Instrument2(12087792, "EUR", SecurityType.FX, "IDEALPRO", "USD");
		eur.setMarketRules(MarketRules.DEFAULT);
		PositionModel page = new PositionModel();
		RowBase row = new RowBase(page);
		row.attach(eur);
		page.addRow(row);
		SwingUtilities.invokeAndWait(() -> new CustomTable(page).setRowSelectionInterval(0, 0));
		app.register(TabManager.class, new TabManager() {
			@Override
			public PositionModel positionModel() {
				return page;
			}
		});
		PrivateHotkeyAction action = mgr.getAction("Price increment action");
		assertTrue(action instanceof PriceIncrementAction);

		action.setArgument("0.0005");
		action.takeAction(app, null);

		assertEquals(0.0005, eur.getPriceIncrement().getIncrement(), 1e-12);
		assertEquals(List.of("New price increment 5.0E-4 is set for EUR"), output);
	}
}
