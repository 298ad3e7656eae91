package jclient;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

import jclient.page.Page;

import jfix.SecurityType;

import pelbetec.ContractSelectionPanel;
import pelbetec.HotkeyHandlerLocator;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionProviderLocator;

import standin.StandInServer;

import trader.common.hotkey.HotkeyHandler;

import twslaunch.jconnection.ServerConnection;

/**
 * What the tests of the program at the stand-in server share. A subclass's tests run with the
 * stand-in started on a free loopback port and the program installed in a folder of the class's
 * own, both undone after the class; they log on through the program's start. The static helpers
 * wait for what the program does and find, read and act on its windows on the event thread; other
 * tests use them too.
 */
public abstract class StandInSupport
{
	public static final long WAIT_MS = 20000;

	/** The installation folder, where the start saves the user's settings. */
	@TempDir
	static Path installDir;

	/** The end code of the program of the latest logOn, -1 while it runs. */
	static final AtomicInteger ended = new AtomicInteger(-1);

	@BeforeAll
	static void startStandIn() throws Exception {
		System.setProperty("jclient.install.dir", installDir.toString());
		int port = StandInServer.start(0);
		System.setProperty(ServerConnection.HOST_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty(ServerConnection.PORT_PROPERTY, Integer.toString(port));
	}

	@AfterAll
	static void stopStandIn() {
		StandInServer.stop();
		System.clearProperty(ServerConnection.HOST_PROPERTY);
		System.clearProperty(ServerConnection.PORT_PROPERTY);
		System.clearProperty("jclient.install.dir");
	}

	/** Logs the demo user on: see logOn(user, password). */
	static MainFrame logOn() throws InterruptedException {
		return logOn("demo", "demo123");
	}

	/** Logs the user on through the start; the new main frame, once it shows with its menus and the feed is active. */
	static MainFrame logOn(String user, String password) throws InterruptedException {
		MainFrame before = ClientApp.getMainFrame();
		ended.set(-1);
		ClientMain.start(user, password, ended::set);
		return waitFor(() -> {
			MainFrame f = ClientApp.getMainFrame();
			return f != null && f != before && f.isShowing() && f.getJMenuBar() != null && ClientApp.isFeedActive() ? f : null;
		});
	}

	/** The main frame, once the welcome's workspace is in. */
	static MainFrame withWorkspace(MainFrame frame) throws InterruptedException {
		waitFor(() -> ClientApp.getInstance().getSettings().isLoaded() && !frame.getGlassPane().isVisible() ? Boolean.TRUE : null);
		return frame;
	}

	/** Opens the page of the name from the main frame, as the menus do. */
	static void openPage(MainFrame frame, String name) throws Exception {
		SwingUtilities.invokeAndWait(() -> Page.named(name).actionPerformed(new ActionEvent(frame, 0, name)));
	}

	/** Types the symbol into the contract field and enters it, as the user does. */
	static void type(ContractSelectionPanel panel, String symbol) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			panel.getField().setText(symbol);
			panel.getField().postActionEvent();
		});
	}

	/** A new contract of the stand-in's first stock. */
	static Instrument2 acme() {
		return new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
	}

	/** Closes the window as its close box does. */
	public static void close(Window window) throws Exception {
		SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
	}

	/** The check's value once it has one (not null); fails after WAIT_MS. */
	public static <T> T waitFor(Supplier<T> check) throws InterruptedException {
		return waitFor(WAIT_MS, check);
	}

	public static <T> T waitFor(long waitMs, Supplier<T> check) throws InterruptedException {
		long end = System.currentTimeMillis() + waitMs;
		T value;
		while ((value = check.get()) == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertNotNull(value, "waited " + waitMs + " ms");
		return value;
	}

	/** waitFor, with the check read on the event thread. */
	public static <T> T waitOnEdt(Supplier<T> check) throws InterruptedException {
		return waitFor(() -> onEdt(check));
	}

	/** Reads on the event thread what the event thread changes. */
	public static <T> T onEdt(Supplier<T> read) {
		AtomicReference<T> value = new AtomicReference<T>();
		try {
			SwingUtilities.invokeAndWait(() -> value.set(read.get()));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return value.get();
	}

	/** Acts on the event thread and waits for it. */
	public static void runOnEdt(Runnable action) {
		onEdt(() -> {
			action.run();
			return null;
		});
	}

	/** The first showing window of the type; null when there is none. */
	public static <T extends Window> T window(Class<T> type) {
		return window(type, w -> true);
	}

	/** The first showing window of the type that the test takes; null when there is none. */
	public static <T extends Window> T window(Class<T> type, Predicate<? super T> which) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing() && which.test(type.cast(w))) {
				return type.cast(w);
			}
		}
		return null;
	}

	/** The first component of the type in the container's tree, depth first; null when there is none. */
	public static <T> T find(Container container, Class<T> type) {
		return find(container, type, c -> true);
	}

	/** The first component of the type in the container's tree that the test takes; null when there is none. */
	public static <T> T find(Container container, Class<T> type, Predicate<? super T> which) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) && which.test(type.cast(c))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, which);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The components of the type in the container's tree, depth first. */
	public static <T> List<T> findAll(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(findAll((Container) c, type));
			}
		}
		return found;
	}

	/** The first showing button of the text in the container's tree; null when there is none. */
	public static AbstractButton button(Container container, String text) {
		return find(container, AbstractButton.class, b -> b.isShowing() && text.equals(b.getText()));
	}

	/** The item of the text in the menu (or menu bar) or its submenus; null when there is none. */
	public static JMenuItem item(Container menu, String text) {
		for (Component c : menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents()) {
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

	/** A window that shows one contract, with the application's hotkeys. */
	static final class ContractWindow extends JPanel implements SelectionProviderLocator, SelectionProvider, HotkeyHandlerLocator {
		private final SelectionItem[] items;

		ContractWindow(Instrument2 contract) {
			items = new SelectionItem[] { new SelectionItem(contract, null, this) };
		}

		@Override
		public SelectionProvider getSelectionProvider() {
			return this;
		}

		@Override
		public SelectionItem[] getSelections() {
			return items;
		}

		@Override
		public HotkeyHandler getHotkeyHandler() {
			return HotkeyHandler.DEFAULT;
		}
	}
}
