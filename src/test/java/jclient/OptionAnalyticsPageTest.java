package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.talredor.TermStructureViewPanel;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import brokerage.OptionAnalyticsWindowType;

import feature.desktop.DesktopHelper;
import feature.volatilitylab.base.CustomDate;

import ia.optmodview.OptModViewContent;
import ia.opttermstruct.OptTermContent;

import jclient.action.MenuRegistry;

import pelbetec.FinancialDataHotkeyMenu;
import pelbetec.TradingHotkeyMenu;

/**
 * In the financial data mode the start's financial data menu shows in place of the trading one,
 * and its option analytics item opens the model viewer's windows with the desktop's: a container
 * that docks the IV viewer and the term structure, whose dates the term structure view shows.
 */
class OptionAnalyticsPageTest extends StandInSupport
{
    @Test
    void theOptionAnalyticsItemOpensTheModelViewerWindows() throws Exception {
        MainFrame frame = logOn();
        // the contract selected on a page of the demo (CRUX on Stocks) is the one the windows show
        trader.tab.Tabable stocks = waitOnEdt(() -> java.util.stream.IntStream.range(0, frame.getTabCount()).mapToObj(frame::getTab)
            .filter(t -> "Stocks".equals(t.getName()) && t.getPage().getRowCount() == 3).findFirst().orElse(null));
        runOnEdt(() -> {
            frame.selectTab(stocks);
            stocks.getPage().getTable().setRowSelectionInterval(2, 2);
        });
        ClientApp app = ClientApp.getInstance();
        MenuRegistry menus = app.lookup(MenuRegistry.class);
        FinancialDataHotkeyMenu financialData = menus.getMenu(FinancialDataHotkeyMenu.class);
        assertFalse(financialData.isVisible());
        SwingUtilities.invokeAndWait(() -> {
            app.setApplicationMode(ApplicationMode.FINANCIAL_DATA);
            financialData.initialize();
            menus.getMenu(TradingHotkeyMenu.class).initialize();
        });
        assertTrue(financialData.isShowing());
        assertFalse(menus.getMenu(TradingHotkeyMenu.class).isVisible());

        String text = OptionAnalyticsWindowType.FULL.tag().getText();
        JMenuItem item = (JMenuItem) Arrays.stream(financialData.getMenuComponents())
            .filter(c -> c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
            .findFirst().orElse(null);
        assertNotNull(item);
        WindowsSettings desktop = app.getWindowsSettings();
        int before = desktop.getAllConfigurations().size();
        SwingUtilities.invokeAndWait(() -> item.doClick(0));

        assertEquals(before + 3, desktop.getAllConfigurations().size());
        WindowConfiguration container = desktop.getAllConfigurations().stream()
            .filter(DesktopHelper::isContainerWindow).findFirst().orElse(null);
        assertNotNull(container);
        String id = DesktopHelper.getContainerId(container);
        WindowConfiguration viewer = docked(desktop, OptModViewContent.class);
        WindowConfiguration terms = docked(desktop, OptTermContent.class);
        assertEquals(id, viewer.getLinkKey());
        assertEquals(id, terms.getLinkKey());
        assertEquals(viewer.getGroup(), terms.getGroup());

        // the term structure window shows its content's dates, a click on a date's box selects it
        java.awt.Window book = waitFor(() -> window(java.awt.Window.class, w -> find(w, TermStructureViewPanel.class) != null));
        JTable dates = find(find(book, TermStructureViewPanel.class), JTable.class);
        assertEquals(CustomDate.PRESETS.size() + 3, dates.getRowCount());
        SwingUtilities.invokeAndWait(() -> {
            assertFalse((Boolean) dates.getValueAt(0, 0));
            assertFalse(String.valueOf(dates.getValueAt(0, 1)).isEmpty());
            dates.setValueAt(Boolean.TRUE, 0, 0);
            assertTrue((Boolean) dates.getValueAt(0, 0));
        });

        // the smile of CRUX's options stands above the term structure, as the container lays them out
        java.awt.Window smile = waitOnEdt(() -> window(java.awt.Window.class, w -> find(w, org.jfree.chart.ChartPanel.class, c -> c.getChart().getTitle() != null
            && c.getChart().getTitle().getText().endsWith("CRUX") && c.getChart().getXYPlot().getDataset().getSeriesCount() > 0
            && c.getChart().getXYPlot().getDataset().getItemCount(0) == 5) != null));
        // (the display may report a window's packed size for a moment)
        assertNotNull(waitOnEdt(() -> smile.getY() + smile.getHeight() <= book.getY() ? smile : null), smile.getBounds() + " above " + book.getBounds());

        close(smile);
        close(book);
        close(frame);
        assertEquals(0, ended.get());
    }

    private static WindowConfiguration docked(WindowsSettings desktop, Class<? extends belvalio.AbstractContent> type) {
        WindowConfiguration window = desktop.getAllConfigurations().stream()
            .filter(w -> w.findContent(type) != null).findFirst().orElse(null);
        assertNotNull(window, type.getSimpleName());
        return window;
    }
}
