package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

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

import trader.common.tag.TagType;

/**
 * The settings in the program logged on at the stand-in server: the main menu's Configure item
 * opens the configuration dialog, and Order Presets opens it at the presets, whose applied preset
 * the stand-in keeps and hands back.
 */
class SettingsPagesTest extends StandInSupport {

	@Test
	void theMainMenusConfigureItemOpensTheConfiguration() throws Exception {
		MainFrame frame = logOn();
		JMenuItem configure = onEdt(() -> item(frame.getJMenuBar().getMenu(0), TagType.CONFIGURE.getText()));
		assertNotNull(configure);
		SwingUtilities.invokeAndWait(configure::doClick);
		ConfigPanel page = waitFor(() -> ClientApp.getInstance().getConfigurator().dialog().currentPanel());
		assertTrue(onEdt(() -> page.isShowing()));
		assertTrue(ClientApp.getInstance().getConfigurator().getDialog().getRoot() instanceof feature.configure.MainConfiguration);
		// it opens on General Display, whose financial-data rows the trading mode shows too: the display level's five values
		JComboBox<?> level = onEdt(() -> combo(page, Integer.valueOf(4)));
		assertNotNull(level);
		assertTrue(onEdt(() -> level.isShowing()));
		close(frame);
	}

	@Test
	void orderPresetsOpensThePresetsAndTheServerKeepsTheAppliedOne() throws Exception {
		MainFrame frame = logOn();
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
		MainFrame frame = logOn();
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
		MainFrame again = logOn();
		assertEquals(DateOrder.DAY_MONTH_YEAR, ClientApp.getInstance().dateFormats().current(DateFormatType.DATES).order());
		// the option labs' date caption shows the expiry of a typed contract in that format
		java.util.List<java.awt.Frame> before = java.util.Arrays.asList(java.awt.Frame.getFrames());
		SwingUtilities.invokeAndWait(() -> jclient.action.ui2menu.ToolMenuItems.optionLabsItem().doClick());
		trader.tab.TabEvent book = waitFor(() -> window(trader.tab.TabEvent.class, f -> f != again && !before.contains(f) && f.getActiveTab() instanceof belvalio.ComponentTab));
		feature.probabilitylab.ProbabilityLabContent lab = (feature.probabilitylab.ProbabilityLabContent) ((belvalio.ComponentTab) book.getActiveTab()).getContent();
		javax.swing.JTextField symbol = (javax.swing.JTextField) waitOnEdt(() -> find(book, veldaren.contract.QuoteElementCombo.class)).getEditor().getEditorComponent();
		runOnEdt(() -> { symbol.setText("ACME"); symbol.postActionEvent(); });
		optionmodel.Expiry expiry = waitOnEdt(() -> lab.getSession().getModel() != null && "ACME".equals(lab.getSession().getInstrument().getSymbol())
				&& lab.getSession().getModel().getSelectedExpiry() != null ? lab.getSession().getModel().getSelectedExpiry().getExpiry() : null);
		String caption = TagType.DATE_CAPTION.getText() + " " + expiry.format("dd/MM/yyyy");
		waitOnEdt(() -> find(book, javax.swing.JLabel.class, l -> caption.equals(l.getText())));
		StandInSupport.close(book);
		close(again);
	}

	@Test
	void anEditedPresetComesBackAfterARestart() throws Exception {
		MainFrame frame = logOn();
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
		logOn();
		assertEquals(OrderType.MARKET.code(), find(ClientApp.getInstance().getOrderDefaultSet().getOrderDefaultRoot(), key).primaryTypeCode());
		// a new ticket of the preset's kind of contract takes its order type
		trader.order.entry.OrderDialogManager tickets = ClientApp.getInstance().lookup(trader.order.entry.OrderDialogManager.class);
		openPage(ClientApp.getMainFrame(), "NewOrder");
		assertEquals(OrderType.MARKET, waitFor(() -> tickets.getDialog() != null && tickets.getDialog().isShowing() ? tickets.getDialog() : null).getOrder().getOrderType());
		SwingUtilities.invokeAndWait(tickets::closeDialog);
		close(ClientApp.getMainFrame());
	}

	@Test
	void eachStartKeepsThePresetsWithoutAddingThemAgain() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		// the server keeps a named preset of no type, so each start's preset list names it
		OrderDefaultLink root = ClientApp.getInstance().getOrderDefaultSet().getOrderDefaultRoot();
		OrderDefaultLink kept = onEdt(() -> java.util.stream.IntStream.range(0, root.getChildCount()).mapToObj(i -> (OrderDefaultLink) root.getChildAt(i))
			.filter(link -> link.getOrderDefault().isCustom() && link.getOrderDefault().getSecTypeName() == null).findFirst().get());
		String name = kept.toString();
		CompletableFuture<PresetOrderLoader> saved = new CompletableFuture<PresetOrderLoader>();
		ClientApp.getInstance().getPresetService().createOrUpdatePreset(kept.getOrderDefault(), saved::complete);
		assertNull(saved.get(WAIT_MS, TimeUnit.MILLISECONDS).getRejectText());
		close(frame);
		close(withWorkspace(logOn()));
		int presets = count(ClientApp.getInstance().getOrderDefaultSet().getOrderDefaultRoot());
		close(withWorkspace(logOn()));
		long size = java.nio.file.Files.size(installDir.resolve("jts.xml"));
		close(withWorkspace(logOn()));
		OrderDefaultLink again = ClientApp.getInstance().getOrderDefaultSet().getOrderDefaultRoot();
		assertEquals(presets, count(again));
		assertTrue(onEdt(() -> java.util.stream.IntStream.range(0, again.getChildCount()).anyMatch(i -> name.equals(again.getChildAt(i).toString()))), name);
		assertEquals(size, java.nio.file.Files.size(installDir.resolve("jts.xml")));
	}

	@Test
	void newPageAddsTheNamedPageToTheMainWindowAndItComesBackAfterARestart() throws Exception {
		MainFrame frame = logOn();
		JMenuItem newPage = onEdt(() -> item(frame.getJMenuBar().getMenu(0), veldaren.newpage.NewPageDialog.NEW_PAGE.getText()));
		SwingUtilities.invokeLater(newPage::doClick); // the dialog is modal
		veldaren.newpage.NewPageDialog dialog = waitFor(() -> window(veldaren.newpage.NewPageDialog.class));
		SwingUtilities.invokeAndWait(() -> {
			dialog.getPanel().getNameField().setText("Tech");
			button(dialog, TagType.OK.getText()).doClick();
		});
		assertEquals("Tech", onEdt(() -> frame.getTab(frame.getTabCount() - 1).getTitle()));
		assertTrue(onEdt(() -> !dialog.isShowing()));
		close(frame);
		MainFrame again = logOn();
		waitOnEdt(() -> java.util.stream.IntStream.range(0, again.getTabCount()).anyMatch(i -> "Tech".equals(again.getTab(i).getTitle())) ? Boolean.TRUE : null);
		close(again);
	}

	@Test
	void theFontSizeMenuChangesTheFontsOfTheOpenWindows(@TempDir Path otherInstall) throws Exception {
		MainFrame frame = logOn();
		java.awt.Font label = javax.swing.UIManager.getFont("Label.font");
		java.awt.Font table = javax.swing.UIManager.getFont("Table.font");
		int dialogs = twslaunch.Launcher.getDefaultFontSize();
		waitFor(() -> ClientApp.getInstance().getSettings().getWorkspaces().hasCurrentWorkspaceLoaded() ? Boolean.TRUE : null); // the sizes are the workspace's
		int size = feature.font.FontType.GLOBAL.font().getSize();
		AtomicReference<MainFrame> open = new AtomicReference<MainFrame>(frame);
		try {
			JMenu sizes = onEdt(() -> find(frame.getJMenuBar().getMenu(0).getPopupMenu(), JMenu.class, m -> "Font Size".equals(m.getText())));
			SwingUtilities.invokeAndWait(() -> item(sizes, String.valueOf(size + 5)).doClick());
			javax.swing.JTable shown = waitOnEdt(() -> {
				javax.swing.JTable t = find(frame.getContentPane(), javax.swing.JTable.class);
				return t != null && t.getFont().getSize() == size + 5 ? t : null;
			});
			assertEquals(size + 5, shown.getFont().getSize());
			// closing saves the size with the workspace: a start in another install folder keeps its own size
			close(frame);
			javax.swing.UIManager.put("Label.font", label);
			javax.swing.UIManager.put("Table.font", table);
			System.setProperty("jclient.install.dir", otherInstall.toString());
			open.set(logOn());
			waitFor(() -> ClientApp.getInstance().getSettings().getWorkspaces().hasCurrentWorkspaceLoaded() ? Boolean.TRUE : null);
			assertEquals(size, feature.font.FontType.GLOBAL.font().getSize());
			close(open.get());
			System.setProperty("jclient.install.dir", installDir.toString());
			// a new start in the same folder brings the size back
			MainFrame again = logOn();
			open.set(again);
			waitOnEdt(() -> {
				javax.swing.JTable t = find(again.getContentPane(), javax.swing.JTable.class);
				return t != null && t.getFont().getSize() == size + 5 ? t : null;
			});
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
		MainFrame frame = withWorkspace(logOn()); // the welcome lies over the window, its search field too, until its workspace is in
		javax.swing.JTextField field = onEdt(() -> find(find(frame.getJMenuBar(), feature.search.ui.SearchPanel.class), javax.swing.JTextField.class));
		SwingUtilities.invokeAndWait(() -> field.setText("date"));
		javax.swing.JLabel setting = waitFor(() -> shownLink("Date Formats"));
		SwingUtilities.invokeAndWait(() -> click(setting));
		ConfigPanel page = waitFor(() -> ClientApp.getInstance().getConfigurator().dialog().currentPanel());
		assertEquals("Date Formats", page.getConfig().getTitle());
		SwingUtilities.invokeAndWait(() -> ClientApp.getInstance().getConfigurator().reset());
		SwingUtilities.invokeAndWait(() -> field.setText("news"));
		javax.swing.JLabel window = waitFor(() -> shownLink("News"));
		SwingUtilities.invokeAndWait(() -> click(window));
		// the News page: its tab, in the book that shows it
		waitOnEdt(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof trader.tab.TabEvent
				&& ((trader.tab.TabEvent) w).getActiveTab() != null && "News".equals(((trader.tab.TabEvent) w).getActiveTab().getTitle())) ? Boolean.TRUE : null);
		// the search's list closed once the page was shown
		assertEquals(null, shownLink("News"));
		close(frame);
	}

	/** The showing link of the text in the search's results panel, in any window; null for none. */
	private static javax.swing.JLabel shownLink(String text) {
		return onEdt(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				javax.swing.JLabel found = w.isShowing() ? find(w, javax.swing.JLabel.class, l -> l.isShowing() && text.equals(l.getText())
						&& SwingUtilities.getAncestorOfClass(feature.search.ui.SearchResultsPanel.class, l) != null) : null;
				if (found != null)
					return found;
			}
			return null;
		});
	}

	/** A click released on the label, as the user gives it. */
	private static void click(javax.swing.JLabel label) {
		for (java.awt.event.MouseListener l : label.getMouseListeners()) {
			l.mouseReleased(new java.awt.event.MouseEvent(label, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false, java.awt.event.MouseEvent.BUTTON1));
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

	/** Closes the main frame, with the configuration dialog that it leaves open. */
	private static void close(MainFrame frame) throws Exception {
		runOnEdt(() -> ClientApp.getInstance().getConfigurator().reset());
		StandInSupport.close(frame);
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

	/** The presets in the tree under the link, the link included. */
	private static int count(OrderDefaultLink link) {
		int n = 1;
		for (int i = 0; i < link.getChildCount(); i++)
			n += count((OrderDefaultLink) link.getChildAt(i));
		return n;
	}

	/** The first combo box under the container that offers the item. */
	private static JComboBox<?> combo(Container c, Object item) {
		return find(c, JComboBox.class, box -> java.util.stream.IntStream.range(0, box.getItemCount()).anyMatch(i -> item.equals(box.getItemAt(i))));
	}
}
