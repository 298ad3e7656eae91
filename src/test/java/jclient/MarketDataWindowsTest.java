package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import feature.calendars.unified.ui.view.DayViewPanel;

import pelbetec.CreateOrderAction;
import pelbetec.Hotkey;
import pelbetec.MainWinHotkeyMgr;

/**
 * The market data windows at the stand-in server: a click on a row's ask or bid opens the ticket
 * at that price, and the economic calendar opens on the day view of today, its events named.
 */
class MarketDataWindowsTest extends StandInSupport
{
    @Test
    void aClickOnARowsAskBuysAtTheAskAndOnItsBidSellsAtTheBid() throws Exception {
        MainFrame frame = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        Instrument2 acme = acme();
        app.getMarketDataFarm().subscribe(acme, jccp.MarketDataType.TOP);
        // the order is priced from the contract's record's quote
        waitFor(() -> acme.getRecord().getQuote(jclient.record.KeepAlivePreference.AS_IS).price(jclient.PriceType.ASK) != Double.MAX_VALUE
                && acme.getRecord().getQuote(jclient.record.KeepAlivePreference.AS_IS).price(jclient.PriceType.BID) != Double.MAX_VALUE ? Boolean.TRUE : null);
        // the main window's mouse hotkeys, as the start registers them: the ask (area 5) and the bid (4)
        for (Hotkey hotkey : app.lookup(MainWinHotkeyMgr.class).getHotkeys()) {
            if (hotkey.isMouse() && (hotkey.getArea() == 4 || hotkey.getArea() == 5)) {
                OpenOrder order = ((CreateOrderAction) hotkey.getAction()).createOrder(acme);
                double quoted = acme.getRecord().getQuote(jclient.record.KeepAlivePreference.AS_IS).price(hotkey.getArea() == 5 ? jclient.PriceType.ASK : jclient.PriceType.BID);
                assertEquals(hotkey.getArea() == 5 ? OpenOrder.BUY : OpenOrder.SELL, order.getSide());
                assertEquals(jibtypes.OrderType.LIMIT, order.getOrderType());
                assertEquals(quoted, order.getLimitPrice(), 0.25);
            }
        }
        close(frame);
        assertEquals(0, ended.get());
    }

    @Test
    void theChartsContractDialogOffersTheSelectedContractAndTheChartsOnce() throws Exception {
        MainFrame frame = withWorkspace(logOn());
        waitOnEdt(() -> java.util.stream.IntStream.range(0, frame.getTabCount()).anyMatch(i -> "Currencies".equals(frame.getTab(i).getTitle())) ? Boolean.TRUE : null);
        List<Frame> before = Arrays.asList(Frame.getFrames());
        openPage(frame, com.ib.chart.ChartPage.NAME);
        Frame chart = waitFor(() -> window(Frame.class, f -> !before.contains(f) && button(f, "Contract...") != null));
        javax.swing.SwingUtilities.invokeLater(() -> button(chart, "Contract...").doClick());
        java.awt.Dialog dialog = waitFor(() -> java.util.Arrays.stream(java.awt.Window.getWindows())
            .filter(w -> w instanceof com.ib.chart.gui.AddReplaceContractDialog && w.isShowing()).map(w -> (java.awt.Dialog) w).findFirst().orElse(null));
        javax.swing.JComboBox<?> contracts = onEdt(() -> find(dialog, javax.swing.JComboBox.class));
        // the chart's contract is the one selected: it is offered once
        assertEquals(1, (int) onEdt(() -> contracts.getItemCount()));
        close(dialog);
        close(chart);
        close(frame);
        assertEquals(0, ended.get());
    }

    @Test
    void theEconomicCalendarOpensOnTodaysEventsWithTheirSymbols() throws Exception {
        // the sample's events, BOLT's earnings moved to today, read from a working directory of the test's own
        java.nio.file.Path dir = java.nio.file.Files.createTempDirectory("calendar");
        java.nio.file.Files.copy(java.nio.file.Paths.get("meta_data.json"), dir.resolve("meta_data.json"));
        java.nio.file.Files.writeString(dir.resolve("events.json"), java.nio.file.Files.readString(java.nio.file.Paths.get("events.json"))
            .replace("20261216", new SimpleDateFormat("yyyyMMdd").format(new Date())));
        String userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", dir.toString());
        try {
            MainFrame frame = withWorkspace(logOn());
            List<Frame> before = Arrays.asList(Frame.getFrames());
            openPage(frame, "EconomicCalendar");
            Frame book = waitFor(() -> window(Frame.class, f -> !before.contains(f) && find(f, DayViewPanel.class) != null));
            DayViewPanel day = onEdt(() -> find(book, DayViewPanel.class));
            String today = new SimpleDateFormat("EEEEEE, MMMMM d yyyy").format(new Date());
            waitOnEdt(() -> find(book, JLabel.class, l -> today.equals(l.getText())));
            // today's earnings name their company's symbol
            JTable earnings = waitOnEdt(() -> day.getPanelsByType().containsKey("Corporate") && day.getPanelsByType().get("Corporate").getEventPanels().containsKey("earnings")
                ? day.getPanelsByType().get("Corporate").getEventPanels().get("earnings").getView() : null);
            assertEquals("Symbol", onEdt(() -> earnings.getColumnName(0)));
            assertTrue(onEdt(() -> earnings.getRowCount()) > 0);
            close(book);
            close(frame);
        } finally {
            System.setProperty("user.dir", userDir);
        }
        assertEquals(0, ended.get());
    }
}
