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

import feature.formatter.DateFormatType;
import feature.formatter.DateOrder;

import feature.configure.order.OrderPresetsPage;
import feature.configure.panels.generic.ConfigPanel;

import jfix.OrderPresetManager;
import jfix.PresetOrderLoader;

import jibtypes.OrderType;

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
		// the dialog's tree lists the top links of the presets
		OrderDefaultLink links = ClientApp.getInstance().getOrderDefaultSet().getOrderDefaultRoot();
		assertEquals(links.getChildCount(), ClientApp.getInstance().getConfigurator().getDialog().getRoot().getChildCount());
		assertTrue(links.getChildCount() > 1);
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

	@Test
	void aDateFormatAppliedOnItsPageComesBackAfterARestart() throws Exception {
		MainFrame frame = start();
		JMenuItem configure = onEdt(() -> item(frame.getJMenuBar().getMenu(0), TagType.CONFIGURE.getText()));
		SwingUtilities.invokeAndWait(configure::doClick);
		feature.configure.ConfigurationPanel dialog = waitFor(() -> ClientApp.getInstance().getConfigurator().getDialog());
		SwingUtilities.invokeAndWait(() -> dialog.select(ClientApp.getInstance().getConfigurator().findByKey("Date_Formats")));
		ConfigPanel page = waitFor(() -> ClientApp.getInstance().getConfigurator().dialog().currentPanel());
		SwingUtilities.invokeAndWait(() -> {
			combo(page, DateOrder.DAY_MONTH_YEAR).setSelectedItem(DateOrder.DAY_MONTH_YEAR);
			button(SwingUtilities.getWindowAncestor(page), TagType.OK.getText()).doClick();
		});
		assertEquals(DateOrder.DAY_MONTH_YEAR, ClientApp.getInstance().dateFormats().current(DateFormatType.DATES).order());
		close(frame);
		start();
		assertEquals(DateOrder.DAY_MONTH_YEAR, ClientApp.getInstance().dateFormats().current(DateFormatType.DATES).order());
		close(ClientApp.getMainFrame());
	}

	@Test
	void anEditedPresetComesBackAfterARestart() throws Exception {
		MainFrame frame = start();
		SwingUtilities.invokeAndWait(() -> jclient.page.Page.ORDER_PRESETS.actionPerformed(new ActionEvent(frame, 0, null)));
		waitFor(() -> ClientApp.getInstance().getConfigurator().dialog().currentPanel());
		// the preset of any contract: the top of the presets
		OrderDefaultLink root = ClientApp.getInstance().getOrderDefaultSet().getOrderDefaultRoot();
		SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getConfigurator().getDialog().select(root));
		ConfigPanel page = waitFor(() -> ClientApp.getInstance().getConfigurator().dialog().currentPanel().getConfig() == root ? ClientApp.getInstance().getConfigurator().dialog().currentPanel() : null);
		String key = root.getOrderDefault().getKey();
		SwingUtilities.invokeAndWait(() -> {
			combo(page, OrderType.MARKET).setSelectedItem(OrderType.MARKET);
			button(SwingUtilities.getWindowAncestor(page), TagType.OK.getText()).doClick();
		});
		close(frame);
		start();
		assertEquals(OrderType.MARKET.code(), find(ClientApp.getInstance().getOrderDefaultSet().getOrderDefaultRoot(), key).primaryTypeCode());
		// a new ticket of the preset's kind of contract takes its order type
		trader.order.entry.OrderDialogManager tickets = ClientApp.getInstance().lookup(trader.order.entry.OrderDialogManager.class);
		SwingUtilities.invokeAndWait(() -> jclient.page.Page.named("NewOrder").actionPerformed(new ActionEvent(ClientApp.getMainFrame(), 0, "NewOrder")));
		assertEquals(OrderType.MARKET, waitFor(() -> tickets.getDialog() != null && tickets.getDialog().isShowing() ? tickets.getDialog() : null).getOrder().getOrderType());
		SwingUtilities.invokeAndWait(tickets::closeDialog);
		close(ClientApp.getMainFrame());
	}

	@Test
	void newPageAddsTheNamedPageToTheMainWindowAndItComesBackAfterARestart() throws Exception {
		MainFrame frame = start();
		JMenuItem newPage = onEdt(() -> item(frame.getJMenuBar().getMenu(0), veldaren.newpage.NewPageDialog.NEW_PAGE.getText()));
		SwingUtilities.invokeLater(newPage::doClick); // the dialog is modal
		java.awt.Window dialog = waitFor(() -> java.util.Arrays.stream(java.awt.Window.getWindows())
				.filter(w -> w.isShowing() && w instanceof veldaren.newpage.NewPageDialog).findFirst().orElse(null));
		SwingUtilities.invokeAndWait(() -> {
			((veldaren.newpage.NewPageDialog) dialog).getPanel().getNameField().setText("Tech");
			button(dialog, TagType.OK.getText()).doClick();
		});
		assertEquals("Tech", onEdt(() -> frame.getTab(frame.getTabCount() - 1).getTitle()));
		assertTrue(onEdt(() -> !dialog.isShowing()));
		close(frame);
		MainFrame again = start();
		waitFor(() -> onEdtUnchecked(() -> java.util.stream.IntStream.range(0, again.getTabCount()).anyMatch(i -> "Tech".equals(again.getTab(i).getTitle())) ? Boolean.TRUE : null));
		close(again);
	}

	@Test
	void theFontSizeMenuChangesTheFontsOfTheOpenWindows(@TempDir Path otherInstall) throws Exception {
		MainFrame frame = start();
		java.awt.Font label = javax.swing.UIManager.getFont("Label.font");
		java.awt.Font table = javax.swing.UIManager.getFont("Table.font");
		int dialogs = twslaunch.Launcher.getDefaultFontSize();
		waitFor(() -> ClientApp.getInstance().getSettings().getWorkspaces().hasCurrentWorkspaceLoaded() ? Boolean.TRUE : null); // the sizes are the workspace's
		int size = feature.font.FontType.GLOBAL.font().getSize();
		AtomicReference<MainFrame> open = new AtomicReference<MainFrame>(frame);
		try {
			JMenu sizes = (JMenu) onEdt(() -> item(frame.getJMenuBar().getMenu(0), "Font Size"));
			SwingUtilities.invokeAndWait(() -> item(sizes, String.valueOf(size + 5)).doClick());
			javax.swing.JTable shown = waitFor(() -> onEdtUnchecked(() -> {
				javax.swing.JTable t = find(frame.getContentPane(), javax.swing.JTable.class);
				return t != null && t.getFont().getSize() == size + 5 ? t : null;
			}));
			assertEquals(size + 5, shown.getFont().getSize());
			// closing saves the size with the workspace: a start in another install folder keeps its own size
			close(frame);
			javax.swing.UIManager.put("Label.font", label);
			javax.swing.UIManager.put("Table.font", table);
			System.setProperty("jclient.install.dir", otherInstall.toString());
			open.set(start());
			waitFor(() -> ClientApp.getInstance().getSettings().getWorkspaces().hasCurrentWorkspaceLoaded() ? Boolean.TRUE : null);
			assertEquals(size, feature.font.FontType.GLOBAL.font().getSize());
			close(open.get());
			System.setProperty("jclient.install.dir", installDir.toString());
			// a new start in the same folder brings the size back
			MainFrame again = start();
			open.set(again);
			waitFor(() -> onEdtUnchecked(() -> {
				javax.swing.JTable t = find(again.getContentPane(), javax.swing.JTable.class);
				return t != null && t.getFont().getSize() == size + 5 ? t : null;
			}));
			assertEquals(size + 5, feature.font.FontType.GLOBAL.font().getSize());
		} finally {
			SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getFontManager().setFontSize(feature.font.FontType.GLOBAL, size));
			javax.swing.UIManager.put("Label.font", label);
			javax.swing.UIManager.put("Table.font", table);
			twslaunch.Launcher.setDefaultFontSize(dialogs);
			System.setProperty("jclient.install.dir", installDir.toString());
			close(open.get());
		}
	}

	@Test
	void theSearchFieldFindsASettingsPageAndAWindowAndOpensThem() throws Exception {
		MainFrame frame = start();
		javax.swing.JTextField field = onEdt(() -> find(find(frame.getJMenuBar(), feature.search.ui.SearchPanel.class), javax.swing.JTextField.class));
		SwingUtilities.invokeAndWait(() -> field.setText("date"));
		JMenuItem setting = waitFor(() -> shownItem("Date Formats"));
		SwingUtilities.invokeAndWait(setting::doClick);
		ConfigPanel page = waitFor(() -> ClientApp.getInstance().getConfigurator().dialog().currentPanel());
		assertEquals("Date Formats", page.getConfig().getTitle());
		SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getConfigurator().reset());
		SwingUtilities.invokeAndWait(() -> field.setText("news"));
		JMenuItem window = waitFor(() -> shownItem("News"));
		SwingUtilities.invokeAndWait(window::doClick);
		// the News page: its tab, in the book that shows it
		waitFor(() -> onEdtUnchecked(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof trader.tab.TabEvent
				&& ((trader.tab.TabEvent) w).getActiveTab() != null && "News".equals(((trader.tab.TabEvent) w).getActiveTab().getTitle())) ? Boolean.TRUE : null));
		close(frame);
	}

	/** The showing menu item of the text, in any window (the search's list of matches); null for none. */
	private static JMenuItem shownItem(String text) {
		return onEdtUnchecked(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				JMenuItem found = w.isShowing() ? find(w, JMenuItem.class, i -> i.isShowing() && text.equals(i.getText())) : null;
				if (found != null)
					return found;
			}
			return null;
		});
	}

	private static <T extends Component> T find(java.awt.Container c, Class<T> type) {
		return find(c, type, t -> true);
	}

	private static <T extends Component> T find(java.awt.Container c, Class<T> type, java.util.function.Predicate<T> which) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && which.test(type.cast(child)))
				return type.cast(child);
			if (child instanceof java.awt.Container) {
				T found = find((java.awt.Container) child, type, which);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static <T> T onEdtUnchecked(Supplier<T> read) {
		try {
			return onEdt(read);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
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

	/** The preset of the key in the tree under the link; null when there is none. */
	private static OrderDefault find(OrderDefaultLink link, String key) {
		if (link.getOrderDefault() != null && key.equals(link.getOrderDefault().getKey()))
			return link.getOrderDefault();
		for (int i = 0; i < link.getChildCount(); i++) {
			OrderDefault found = find((OrderDefaultLink) link.getChildAt(i), key);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The first combo box under the container that offers the item. */
	private static javax.swing.JComboBox<?> combo(java.awt.Container c, Object item) {
		for (Component child : c.getComponents()) {
			if (child instanceof javax.swing.JComboBox) {
				javax.swing.JComboBox<?> box = (javax.swing.JComboBox<?>) child;
				for (int i = 0; i < box.getItemCount(); i++) {
					if (item.equals(box.getItemAt(i)))
						return box;
				}
			}
			if (child instanceof java.awt.Container) {
				javax.swing.JComboBox<?> found = combo((java.awt.Container) child, item);
				if (found != null)
					return found;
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
