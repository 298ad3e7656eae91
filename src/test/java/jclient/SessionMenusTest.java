package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.font.ui.FontSizeAdjustmentButton;
import feature.formatter.DateFormatType;

import jclient.action.ui2menu.TopLevelMenu;
import jclient.status.StatusPanel;
import jclient.status.WindowButton;

import ji18n.Language;

import lannovio.MarketDepthPanel;

import pelbetec.FinancialDataHotkeyMenu;
import pelbetec.TradingHotkeyMenu;

import trader.common.tag.TagType;

import veldaren.plaf.LookAndFeelSettings;

/**
 * The menus of the main window at the stand-in server: the user's permissions of the logon answer
 * show the items they gate (a submenu of hidden items hides; the portfolio builder only for who may
 * trade), the main menu's orders item switches the application's mode and the menu bar follows (the
 * financial data menu's items open their pages), its trading item does not follow the selected row,
 * its dark theme item recolours the windows (a kept Configure dialog too; again at the next start) and the bar's font size button
 * reads on the bar in either theme, and a window opened from a menu gets its
 * button on the status bar.
 */
class SessionMenusTest extends StandInSupport
{
	@Test
	void demoSeesTheGatedItemsThatTheViewerDoesNot() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		TradingHotkeyMenu trading = menu(frame, TradingHotkeyMenu.class);
		assertTrue(item(trading, TagType.MARKET_DEPTH.getText()).isVisible());
		assertNotNull(item(trading, TagType.OPTION_CHAIN.getText()));
		assertNotNull(item(trading, PORTFOLIO_BUILDER));
		// the alarms' feature is off: their submenu shows no more than its items do
		JMenu alarms = find(trading.getPopupMenu(), JMenu.class, m -> TagType.ALARMS.getText().equals(m.getText()));
		SwingUtilities.invokeAndWait(menu(frame, TradingHotkeyMenu.class)::refresh);
		assertFalse(onEdt(alarms::isVisible));
		close(frame);

		frame = withWorkspace(logOn("viewer", "viewer123"));
		trading = menu(frame, TradingHotkeyMenu.class);
		assertEquals(null, item(trading, TagType.MARKET_DEPTH.getText()));
		assertEquals(null, item(trading, TagType.OPTION_CHAIN.getText()));
		assertEquals(null, item(trading, PORTFOLIO_BUILDER)); // it trades: only for who may trade
		close(frame);
	}

	@Test
	void theOrdersItemSwitchesToTheFinancialDataMenuAndBack() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		ClientApp app = ClientApp.getInstance();
		TopLevelMenu top = menu(frame, TopLevelMenu.class);
		// the trading item does not follow the selected row (a restart keeps none): ticked and enabled on a page with rows selected
		trader.tab.Tabable stocks = waitOnEdt(() -> java.util.stream.IntStream.range(0, frame.getTabCount()).mapToObj(frame::getTab)
			.filter(t -> "Stocks".equals(t.getName()) && t.getPage().getRowCount() == 3).findFirst().orElse(null));
		runOnEdt(() -> {
			frame.selectTab(stocks);
			stocks.getPage().getTable().setRowSelectionInterval(0, 1); // ACME and BOLT
		});
		SwingUtilities.invokeAndWait(top::refresh);
		assertTrue(onEdt(() -> top.getTradingItem().isEnabled() && top.getTradingItem().isSelected()));
		// the item acts on the tab book on show: the news page's
		openPage(frame, jclient.page.Page.NEWS.getName());
		trader.tab.TabEvent book = waitFor(() -> app.getTabManager().currentTab());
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
		// the financial data menu's lab and tab items open their pages: the lab and the scanner in
		// books of their own, the charts and the quote grid as tabs of the main window
		FinancialDataHotkeyMenu financial = menu(frame, FinancialDataHotkeyMenu.class);
		for (String own : new String[] { "Option Pdf Lab", TagType.SCANNER_TAB.getText() }) {
			List<java.awt.Window> before = Arrays.asList(java.awt.Window.getWindows());
			SwingUtilities.invokeAndWait(item(financial, own)::doClick);
			close(waitFor(() -> window(trader.tab.TabEvent.class, w -> !before.contains(w))));
		}
		int tabs = onEdt(frame::getTabCount);
		SwingUtilities.invokeAndWait(item(financial, "Chart Tab")::doClick);
		SwingUtilities.invokeAndWait(item(financial, "Quote Grid Tab")::doClick);
		waitOnEdt(() -> frame.getTabCount() == tabs + 2 ? Boolean.TRUE : null);
		close(book);
		close(frame);
	}

	@Test
	void aWindowOpenedFromTheMenuHasItsButtonOnTheStatusBarUntilItCloses() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		List<Frame> before = Arrays.asList(Frame.getFrames());
		JMenuItem depth = item(menu(frame, TradingHotkeyMenu.class), TagType.MARKET_DEPTH.getText());
		SwingUtilities.invokeAndWait(depth::doClick);
		MarketDepthPanel window = waitFor(() -> window(MarketDepthPanel.class, f -> !before.contains(f)));
		StatusPanel status = find(frame.getContentPane(), StatusPanel.class);
		WindowButton button = waitOnEdt(() -> find(status, WindowButton.class));
		assertEquals(window.getTitle(), button.getToolTipText());

		close(window);
		waitOnEdt(() -> find(status, WindowButton.class) == null ? Boolean.TRUE : null);
		close(frame);
	}

	@Test
	void theDarkThemeItemDarkensTheOpenWindowsAndTheNewOnesUntilItIsUnticked() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		JMenuItem dark = item(menu(frame, TopLevelMenu.class), Language.get("Dark_Theme"));
		Color light = onEdt(() -> frame.getContentPane().getBackground());
		// the font size button ("AA") reads on the menu bar in either theme
		FontSizeAdjustmentButton fonts = find(frame.getJMenuBar(), FontSizeAdjustmentButton.class);
		assertTrue(onEdt(() -> isDark(fonts.getForeground()) != isDark(frame.getJMenuBar().getBackground())));
		// the Configure dialog, kept while closed, with its page and the Date Formats page opened before the switch
		feature.configure.ConfigurationRegistry config = ClientApp.getInstance().getConfigurator();
		JMenuItem configure = item(frame.getJMenuBar().getMenu(0), TagType.CONFIGURE.getText());
		SwingUtilities.invokeAndWait(configure::doClick);
		JPanel first = waitFor(() -> config.dialog().currentPanel());
		runOnEdt(() -> config.getDialog().select(config.findByKey("Date_Formats")));
		JPanel dates = config.dialog().currentPanel();
		SwingUtilities.invokeAndWait(() -> button(SwingUtilities.getWindowAncestor(dates), TagType.CANCEL.getText()).doClick());
		MainFrame again;
		try {
			SwingUtilities.invokeAndWait(dark::doClick);
			assertTrue(onEdt(dark::isSelected));
			assertTrue(onEdt(() -> isDark(frame.getContentPane().getBackground()) && isDark(new JPanel().getBackground())));
			SwingUtilities.invokeAndWait(configure::doClick);
			assertTrue(onEdt(() -> first.isShowing() && isDark(config.getDialog().getBackground()) && isDark(first.getBackground())));
			runOnEdt(() -> config.getDialog().select(config.findByKey("Date_Formats")));
			assertTrue(onEdt(() -> dates.isShowing() && isDark(dates.getBackground())));
			// its preview reads in the page's text colour, the "PREVIEW" caption above it hidden in the field's colour
			JTextField preview = find(dates, JTextField.class);
			assertTrue(onEdt(() -> preview.getDisabledTextColor().equals(dates.getForeground()) && preview.getParent().getComponent(0).getForeground().equals(preview.getBackground())));
			// the Expiry Dates row's format chooser, a menu outside the page's tree, opens dark too
			String same = Language.format("Use_same_format_as", DateFormatType.DATES.tag().text(), DateFormatType.EXPIRY.tag().text());
			JButton chooser = find(dates, JButton.class, b -> same.equals(b.getText()));
			runOnEdt(() -> chooser.dispatchEvent(new MouseEvent(chooser, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
			JPopupMenu formats = onEdt(() -> (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]);
			assertTrue(onEdt(() -> isDark(formats.getComponent(0).getBackground())));
			runOnEdt(MenuSelectionManager.defaultManager()::clearSelectedPath);
			close(SwingUtilities.getWindowAncestor(dates));
			assertTrue(onEdt(() -> isDark(fonts.getForeground()) != isDark(frame.getJMenuBar().getBackground())));
			// the theme is kept with the settings: the next start, which begins in the light theme, is dark again
			close(frame);
			LookAndFeelSettings.getInstance().setThemeName(LookAndFeelSettings.LIGHT);
			again = withWorkspace(logOn());
			assertTrue(onEdt(() -> item(menu(again, TopLevelMenu.class), Language.get("Dark_Theme")).isSelected() && isDark(again.getContentPane().getBackground())));
		} finally {
			if (LookAndFeelSettings.getInstance().isDark()) {
				SwingUtilities.invokeAndWait(item(menu(ClientApp.getMainFrame(), TopLevelMenu.class), Language.get("Dark_Theme"))::doClick);
			}
		}
		assertEquals(light, onEdt(() -> again.getContentPane().getBackground()));
		close(again);
	}

	private static final String PORTFOLIO_BUILDER = new trader.common.tag.Tag("Portfolio_Builder").getText();

	private static boolean isDark(Color c) {
		return c.getRed() + c.getGreen() + c.getBlue() < 3 * 128;
	}

	private static <T extends JMenu> T menu(MainFrame frame, Class<T> type) {
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			if (type.isInstance(frame.getJMenuBar().getMenu(i))) {
				return type.cast(frame.getJMenuBar().getMenu(i));
			}
		}
		return null;
	}
}
