package feature.search.local.locator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import feature.configure.panels.custom.monitored_panels.HotkeysPanel;
import feature.configure.plugins.generic.NewsConstants;
import feature.font.FontManager;
import feature.search.SearchContext;
import feature.search.SearchListener;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.MainFrame;

import pelbetec.CancelAllOrdersAction;
import pelbetec.HotkeyBinding;
import pelbetec.HotkeyMgr;
import pelbetec.ShowNewWindowsAction;

import belvalio.Settings;

class HotkeyLocatorTest {
	private final ClientApp app = ClientApp.create();

	@AfterEach
	void closeEditor() throws Exception {
		SwingUtilities.invokeAndWait(() -> app.getConfigurator().dialog().hide());
	}

	@Test
	void locatingABindingOpensTheHotkeysPageAtItsRow() throws Exception {
		app.register(Settings.class, new Settings());
		app.register(FontManager.class, new FontManager());
		HotkeyMgr hotkeys = new HotkeyMgr("Main");
		hotkeys.addHotkeyClass(KeyEvent.VK_F5, 0, ShowNewWindowsAction.class);
		hotkeys.addHotkeyClass(KeyEvent.VK_F6, 0, CancelAllOrdersAction.class);
		HotkeysPanel[] page = new HotkeysPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			app.register(MainFrame.class, new MainFrame("hotkeys"));
			page[0] = new HotkeysPanel(hotkeys);
		});
		NewsConstants node = new NewsConstants(null, "Hotkeys", ApplicationMode.TRADING) {
			@Override
			public String tagName() {
				return "Hotkeys";
			}
		};
		node.setPanel(page[0]);
		app.getConfigurator().register(node);
		AtomicInteger results = new AtomicInteger();
		CountDownLatch done = new CountDownLatch(1);

		new HotkeyLocator(new HotkeyBinding(1, "Cancel_Orders", null, CancelAllOrdersAction.class, null))
				.locate(new SearchContext("cancel", null), new SearchListener() {
					@Override
					public void onResult(int count) {
						results.set(count);
						done.countDown();
					}

					@Override
					public void onError(String message) {
						done.countDown();
					}
				});

		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals(1, results.get());
		assertSame(page[0], app.getConfigurator().dialog().currentPanel());
		assertEquals(2, page[0].model().getRowCount());
		assertEquals(1, page[0].model().getTable().getSelectedRow());
	}
}
