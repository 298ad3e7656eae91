package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import feature.configure.order.OrderPresetsPage;
import feature.configure.panels.generic.ConfigPanel;

import jfix.OrderPresetManager;
import jfix.PresetOrderLoader;

import standin.StandInServer;

import trader.common.tag.TagType;

import twslaunch.jconnection.ServerConnection;

/**
 * The settings in the program logged on at the stand-in server: the main menu's Configure item
 * opens the configuration dialog, and Order Presets opens it at the presets, whose applied preset
 * the stand-in keeps and hands back.
 */
class SettingsPagesTest {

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
	void theMainMenusConfigureItemOpensTheConfiguration() throws Exception {
		MainFrame frame = start();
		JMenuItem configure = onEdt(() -> item(frame.getJMenuBar().getMenu(0), TagType.CONFIGURE.getText()));
		assertNotNull(configure);
		SwingUtilities.invokeAndWait(configure::doClick);
		ConfigPanel page = waitFor(() -> ClientApp.getInstance().getConfigurator().dialog().currentPanel());
		assertTrue(onEdt(() -> page.isShowing()));
		assertTrue(ClientApp.getInstance().getConfigurator().getDialog().getRoot() instanceof feature.configure.MainConfiguration);
		close(frame);
	}

	@Test
	void orderPresetsOpensThePresetsAndTheServerKeepsTheAppliedOne() throws Exception {
		MainFrame frame = start();
		SwingUtilities.invokeAndWait(() -> jclient.page.Page.ORDER_PRESETS.actionPerformed(new ActionEvent(frame, 0, null)));
		ConfigPanel page = waitFor(() -> ClientApp.getInstance().getConfigurator().dialog().currentPanel());
		assertTrue(page.getContent() instanceof OrderPresetsPage);
		OrderDefaultLink shown = (OrderDefaultLink) page.getConfig();
		OrderDefault preset = shown.getOrderDefault();
		OrderPresetManager presets = ClientApp.getInstance().getPresetService();
		// OK applies the page, which sends the preset to the server; a get after it finds it kept
		SwingUtilities.invokeAndWait(() -> button(SwingUtilities.getWindowAncestor(page), TagType.OK.getText()).doClick());
		PresetOrderLoader kept = ask(presets, preset);
		assertEquals(preset.getSecTypeName(), kept.getFirstOrderDefault().getSecTypeName());
		assertEquals(preset.primaryTypeCode(), kept.getFirstOrderDefault().primaryTypeCode());
		assertNull(kept.getRejectText());
		close(frame);
	}

	/** The server's answer to a get of the preset. */
	private static PresetOrderLoader ask(OrderPresetManager presets, OrderDefault preset) {
		CompletableFuture<PresetOrderLoader> answer = new CompletableFuture<PresetOrderLoader>();
		presets.requestPreset(preset, answer::complete);
		try {
			return answer.get(WAIT_MS, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static MainFrame start() throws InterruptedException {
		MainFrame before = ClientApp.getMainFrame();
		ClientMain.start("demo", "demo123", code -> { });
		return waitFor(() -> {
			MainFrame f = ClientApp.getMainFrame();
			return f != null && f != before && f.isShowing() && ClientApp.isFeedActive() ? f : null;
		});
	}

	private static void close(MainFrame frame) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ClientApp.getInstance().getConfigurator().reset();
			frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		});
	}

	private static JMenuItem item(JMenu menu, String text) {
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
				return (JMenuItem) c;
			}
		}
		return null;
	}

	private static javax.swing.AbstractButton button(java.awt.Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) child).getText()))
				return (javax.swing.AbstractButton) child;
			if (child instanceof java.awt.Container) {
				javax.swing.AbstractButton found = button((java.awt.Container) child, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static <T> T onEdt(Supplier<T> read) throws Exception {
		AtomicReference<T> value = new AtomicReference<T>();
		SwingUtilities.invokeAndWait(() -> value.set(read.get()));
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
