package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jclient.action.ui2menu.TopLevelMenu;
import jclient.status.StatusPanel;
import jclient.status.WindowButton;

import lannovio.MarketDepthPanel;

import pelbetec.FinancialDataHotkeyMenu;
import pelbetec.TradingHotkeyMenu;

import standin.StandInServer;

import trader.common.tag.TagType;

import twslaunch.jconnection.ServerConnection;

/**
 * The menus of the main window at the stand-in server: the user's permissions of the logon answer
 * show the items they gate, the main menu's orders item switches the application's mode and the
 * menu bar follows, and a window opened from a menu gets its button on the status bar.
 */
class SessionMenusTest
{
	private static final long WAIT_MS = 20000;

	@TempDir
	static Path installDir;

	@BeforeAll
	static void startServer() throws Exception {
		System.setProperty("jclient.install.dir", installDir.toString());
		int port = StandInServer.start(0);
		System.setProperty(ServerConnection.HOST_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty(ServerConnection.PORT_PROPERTY, Integer.toString(port));
	}

	@AfterAll
	static void stopServer() {
		StandInServer.stop();
		System.clearProperty(ServerConnection.HOST_PROPERTY);
		System.clearProperty(ServerConnection.PORT_PROPERTY);
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void demoSeesTheGatedItemsThatTheViewerDoesNot() throws Exception {
		MainFrame frame = logOn("demo", "demo123");
		TradingHotkeyMenu trading = menu(frame, TradingHotkeyMenu.class);
		assertTrue(item(trading, TagType.MARKET_DEPTH.getText()).isVisible());
		assertNotNull(item(trading, TagType.OPTION_CHAIN.getText()));
		close(frame);

		frame = logOn("viewer", "viewer123");
		trading = menu(frame, TradingHotkeyMenu.class);
		assertEquals(null, item(trading, TagType.MARKET_DEPTH.getText()));
		assertEquals(null, item(trading, TagType.OPTION_CHAIN.getText()));
		close(frame);
	}

	@Test
	void theOrdersItemSwitchesToTheFinancialDataMenuAndBack() throws Exception {
		MainFrame frame = logOn("demo", "demo123");
		ClientApp app = ClientApp.getInstance();
		// the item acts on the tab book on show: the news page's
		SwingUtilities.invokeAndWait(() -> jclient.page.Page.named(feature.rss.tabable.NewsPage.NAME)
			.actionPerformed(new java.awt.event.ActionEvent(frame, 0, feature.rss.tabable.NewsPage.NAME)));
		trader.tab.TabEvent book = waitFor(() -> app.getTabManager().currentTab());
		TopLevelMenu top = menu(frame, TopLevelMenu.class);
		JMenuItem orders = item(top, TagType.ORDERS.getText());
		SwingUtilities.invokeAndWait(top::refresh);
		assertTrue(orders.isEnabled() && orders.isSelected());
		assertTrue(menu(frame, TradingHotkeyMenu.class).isVisible());
		assertFalse(menu(frame, FinancialDataHotkeyMenu.class).isVisible());

		SwingUtilities.invokeAndWait(orders::doClick);
		assertEquals(ApplicationMode.FINANCIAL_DATA, app.getApplicationMode());
		assertFalse(app.getPermissions().allowsTradingAction());
		assertTrue(menu(frame, FinancialDataHotkeyMenu.class).isVisible());
		assertFalse(menu(frame, TradingHotkeyMenu.class).isVisible());

		SwingUtilities.invokeAndWait(top::refresh);
		assertFalse(orders.isSelected());
		SwingUtilities.invokeAndWait(orders::doClick);
		assertEquals(ApplicationMode.TRADING, app.getApplicationMode());
		assertTrue(menu(frame, TradingHotkeyMenu.class).isVisible());
		SwingUtilities.invokeAndWait(() -> book.dispatchEvent(new WindowEvent(book, WindowEvent.WINDOW_CLOSING)));
		close(frame);
	}

	@Test
	void aWindowOpenedFromTheMenuHasItsButtonOnTheStatusBarUntilItCloses() throws Exception {
		MainFrame frame = logOn("demo", "demo123");
		List<Frame> before = Arrays.asList(Frame.getFrames());
		JMenuItem depth = item(menu(frame, TradingHotkeyMenu.class), TagType.MARKET_DEPTH.getText());
		SwingUtilities.invokeAndWait(depth::doClick);
		MarketDepthPanel window = waitFor(() -> (MarketDepthPanel) Arrays.stream(Frame.getFrames())
			.filter(f -> f instanceof MarketDepthPanel && !before.contains(f) && f.isShowing()).findFirst().orElse(null));
		StatusPanel status = find(frame.getContentPane(), StatusPanel.class);
		WindowButton button = waitFor(() -> onEdt(() -> find(status, WindowButton.class)));
		assertEquals(window.getTitle(), button.getToolTipText());

		SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
		waitFor(() -> onEdt(() -> find(status, WindowButton.class) == null ? Boolean.TRUE : null));
		close(frame);
	}

	private static MainFrame logOn(String user, String password) throws Exception {
		ClientMain.start(user, password, status -> { });
		MainFrame frame = waitFor(() -> {
			MainFrame f = ClientApp.getMainFrame();
			return f != null && f.isShowing() && f.getJMenuBar() != null && ClientApp.isFeedActive() ? f : null;
		});
		waitFor(() -> ClientApp.getInstance().getSettings().isLoaded() && !frame.getGlassPane().isVisible() ? Boolean.TRUE : null);
		return frame;
	}

	private static void close(MainFrame frame) throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
	}

	private static <T extends JMenu> T menu(MainFrame frame, Class<T> type) {
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			if (type.isInstance(frame.getJMenuBar().getMenu(i))) {
				return type.cast(frame.getJMenuBar().getMenu(i));
			}
		}
		return null;
	}

	/** The menu's item of that text, in the menu or its submenus; null when there is none. */
	private static JMenuItem item(JMenu menu, String text) {
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof JMenu) {
				JMenuItem found = item((JMenu) c, text);
				if (found != null) {
					return found;
				}
			} else if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
				return (JMenuItem) c;
			}
		}
		return null;
	}

	private static <T> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Reads on the event thread what the event thread changes. */
	private static <T> T onEdt(Supplier<T> read) {
		AtomicReference<T> value = new AtomicReference<T>();
		try {
			SwingUtilities.invokeAndWait(() -> value.set(read.get()));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return value.get();
	}

	private static <T> T waitFor(Supplier<T> check) throws InterruptedException {
		long end = System.currentTimeMillis() + WAIT_MS;
		T value;
		while ((value = check.get()) == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertNotNull(value, "waited " + WAIT_MS + " ms");
		return value;
	}
}
