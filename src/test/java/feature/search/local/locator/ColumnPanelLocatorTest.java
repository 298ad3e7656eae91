package feature.search.local.locator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import feature.configure.panels.custom.monitored_panels.ColumnsPanelHolder;
import feature.font.FontManager;
import feature.search.SearchListener;

import jclient.ClientApp;
import jclient.MainFrame;

import jcolumn.Column;
import jcolumn.Layout;

import trader.tab.TabEvent;

import belvalio.Settings;

class ColumnPanelLocatorTest {
	private final ClientApp app = ClientApp.create();
	private TabEvent event;

	@AfterEach
	void closeEditor() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			app.getConfigurator().dialog().hide();
			event.dispose();
		});
		app.shutdown();
	}

	@Test
	void theOpenedLayoutPageRevealsTheOrderColumn() throws Exception {
		app.register(Settings.class, new Settings());
		app.register(FontManager.class, new FontManager());
		Layout layout = new Layout("Stocks");
		layout.marketDataRow().add(1);
		Column order = layout.orderRow().add(2);
		SwingUtilities.invokeAndWait(() -> {
			app.register(MainFrame.class, new MainFrame("columns"));
			event = new TabEvent(app, null);
			app.getConfigurator().openLayoutPage(event, layout, "Order_Columns");
		});
		AtomicInteger results = new AtomicInteger();
		CountDownLatch done = new CountDownLatch(1);
		ColumnPanelLocator locator = new ColumnPanelLocator(order, false);

		SwingUtilities.invokeAndWait(() -> locator.showConfigPanel(new SearchListener() {
			@Override
			public void onResult(int count) {
				results.set(count);
				done.countDown();
			}

			@Override
			public void onError(String message) {
				done.countDown();
			}
		}));

		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals(1, results.get());
		ColumnsPanelHolder page = (ColumnsPanelHolder) app.getConfigurator().dialog().currentPanel();
		assertSame(layout, page.columnsPanel().getColumnsLayout());
	}
}
