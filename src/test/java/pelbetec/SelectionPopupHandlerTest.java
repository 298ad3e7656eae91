package pelbetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.ComponentTab;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import feature.calendars.StreetCalendarContent;
import feature.mainwin.MainWindow;
import feature.mainwin.PopupManager;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.PositionModel;
import jclient.RowBase;

import jfix.SecurityType;

import pelbetec.selection.ComponentSelection;
import pelbetec.selection.SelectionItem;

import trader.tab.TabEvent;
import trader.tab.TabManager;
import trader.tab.TabPlacement;

/**
 * The contract search hotkey: a popup under the selected row of the page on show, and the
 * contract chosen in it goes into that row.
 */
class SelectionPopupHandlerTest
{
	@Test
	void theContractChosenInThePopupGoesIntoTheSelectedRow() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			ClientApp app = ClientApp.create();
			belvalio.Settings settings = new belvalio.Settings();
			app.register(belvalio.Settings.class, settings);
			TabEvent[] shown = new TabEvent[1];
			app.register(TabManager.class, new TabManager() {
				@Override
				public TabEvent getCurrentPage() {
					return shown[0];
				}
			});
			settings.getWorkspaces().applyFontSettings(app);
			PositionModel page = new PositionModel();
			RowBase row = new RowBase(page);
			row.attach(new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD"));
			page.addRow(row);
			CustomTable table = new CustomTable(page);
			table.setRowSelectionInterval(0, 0);
			ComponentTab tab = new ComponentTab(new StreetCalendarContent(), "page", new JPanel()) {
				@Override
				public PositionModel getPage() {
					return page;
				}
			};
			TabEvent book = new TabEvent(app, null);
			book.addTab(tab, TabPlacement.DEFAULT);
			book.getContentPane().add(new JScrollPane(table));
			shown[0] = book;
			PopupManager popups = MainWindow.getInstance().getPopupManager();
			try {
				new SelectionPopupHandler(new ContractSearchAction(), new ComponentSelection(table), app)
						.handle(null, new SelectionItem[0]);

				assertNotNull(popups.getPopup(), "no contract search popup");
				ContractSelectionPanel panel = (ContractSelectionPanel) popups.getPopup().getComponent(0);
				BatchDefinition bolt = new BatchDefinition();
				bolt.setConid(1002);
				bolt.setSymbol("BOLT");
				bolt.setExchange("SMART");
				bolt.setCurrency("USD");
				new PriceRefreshTask(panel, new DefinitionList(Collections.singletonList(bolt))).run();

				assertEquals(1002, page.getPosition(0).getInstrument().getConid());
				assertEquals("BOLT", page.getPosition(0).getInstrument().getSymbol());
				assertNull(popups.getPopup());
			}
			finally {
				popups.hidePopup();
				tab.dispose(book);
				book.dispose();
			}
		});
	}
}
