package feature.fx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import belvalio.FxContent;

import feature.fx.cell.OrderCell;

import jclient.ClientApp;

import trader.tab.TabEvent;

import veldaren.plaf.LookAndFeelSettings;

class FxTraderPanelTest {

	@AfterEach
	void tearDown() {
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theRestoredTraderShowsACellForEachPairAndKeepsTheEmptyPlaces() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			LookAndFeelSettings.getInstance();
			ClientApp app = ClientApp.create();
			belvalio.Settings settings = new belvalio.Settings();
			app.register(belvalio.Settings.class, settings);
			app.register(trader.tab.TabManager.class, new trader.tab.TabManager());
			settings.getWorkspaces().applyFontSettings(app);
			FxContent content = new FxContent();
			content.getArCellLoader().add(CellLoader.firstDefault());
			content.getArCellLoader().add(CellLoader.EMPTY);
			content.getArCellLoader().add(CellLoader.thirdDefault());
			TabEvent book = new TabEvent(app, null);
			content.restoreTabState(0, book);

			FxTraderPanel panel = (FxTraderPanel) ((feature.fx.gui.FxTab) book.getActiveTab()).panel();
			FxTraderPanel.Grid grid = panel.grid();
			assertEquals(3, grid.getComponentCount());
			OrderCell eur = (OrderCell) grid.getComponent(0);
			assertEquals("EUR", eur.getQuoteData().getData().getOrder().getSymbol());
			assertTrue(grid.getComponent(1) instanceof JLabel);
			assertEquals("USD", ((OrderCell) grid.getComponent(2)).getQuoteData().getData().getOrder().getSymbol());
			assertEquals(1, ((OrderCell) grid.getComponent(2)).getSlotIndex());
			book.getActiveTab().dispose(book); // the workspace's events are shared: the tab leaves them
		});
	}
}
