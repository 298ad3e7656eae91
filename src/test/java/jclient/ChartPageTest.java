package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;
import org.junit.jupiter.api.Test;

import com.ib.chart.ChartPage;
import com.ib.chart.ChartWindow;

/**
 * The chart page at the stand-in server: the menus' "Chart" page opens a chart window, and a chart
 * of a contract draws the price history bars that the server answers.
 */
class ChartPageTest extends StandInSupport
{
    @Test
    void theChartPageDrawsThePriceHistoryOfItsContract() throws Exception {
        MainFrame frame = logOn();
        // frames of earlier tests may leave the list as they are collected: the page's window is a new one
        java.util.List<Frame> before = Arrays.asList(Frame.getFrames());
        openPage(frame, ChartPage.NAME);
        waitFor(() -> window(Frame.class, f -> !before.contains(f)));

        Instrument2 acme = acme();
        AtomicReference<ChartWindow> window = new AtomicReference<ChartWindow>();
        SwingUtilities.invokeAndWait(() -> window.set(ChartPage.show(acme)));
        XYDataset prices = ((ChartPanel) window.get().getComponent()).getChart().getXYPlot().getDataset();
        double[] first = new double[1];
        waitFor(() -> {
            runOnEdt(() -> first[0] = prices.getItemCount(0) > 0 ? prices.getYValue(0, 0) : 0);
            return first[0] != 0 ? Boolean.TRUE : null;
        });
        assertTrue(first[0] > 0, "a bar of the history answer");
        assertEquals("ACME", window.get().toString());

        // an indicator that the chart items show draws its line over the bars
        SwingUtilities.invokeAndWait(() -> {
            window.get().getItems().get(0).apply(window.get().parameters(), true);
            window.get().redraw();
        });
        XYDataset studies = ((ChartPanel) window.get().getComponent()).getChart().getXYPlot().getDataset(1);
        // read on the event thread: each print that comes draws the chart again there
        assertEquals(1, (int) onEdt(studies::getSeriesCount));
        assertTrue(onEdt(() -> studies.getItemCount(0) > 0 && studies.getYValue(0, 0) > 0));
        // an indicator that is not drawn over the prices (Williams %R, -100 to 0) goes on the study axis
        double[] percentR = new double[2];
        SwingUtilities.invokeAndWait(() -> {
            window.get().getItems().stream().filter(item -> item.getName().equals("Williams %R")).findFirst().get()
                .apply(window.get().parameters(), true);
            window.get().redraw();
            XYDataset own = ((ChartPanel) window.get().getComponent()).getChart().getXYPlot().getDataset(2);
            percentR[0] = own.getSeriesCount() * own.getItemCount(0);
            percentR[1] = own.getYValue(0, 0);
        });
        assertTrue(percentR[0] > 0 && percentR[1] <= 0 && percentR[1] >= -100, "the %R line " + percentR[1]);
        assertEquals(1, (int) onEdt(studies::getSeriesCount), "the price axis keeps the moving average alone");
        // the studies that the indicators' descriptors name by class: the weighted close of a bar of one
        // price is that price, and the five pivot lines (on the study axis) come from the bars before
        double[] studied = new double[4];
        SwingUtilities.invokeAndWait(() -> {
            for (com.ib.chart.charting.ChartOption item : window.get().getItems()) {
                item.apply(window.get().parameters(), item.getName().equals("Weighted Close") || item.getName().equals("Pivot points"));
            }
            window.get().redraw();
            org.jfree.chart.plot.XYPlot plot = ((ChartPanel) window.get().getComponent()).getChart().getXYPlot();
            int last = prices.getItemCount(0) - 1;
            studied[0] = plot.getDataset(1).getYValue(0, last);
            studied[1] = prices.getYValue(0, last);
            studied[2] = plot.getDataset(2).getSeriesCount();
            studied[3] = plot.getDataset(2).getItemCount(0);
        });
        assertEquals(studied[1], studied[0], 1e-9);
        assertEquals(5, (int) studied[2]);
        assertTrue(studied[3] > 0);

        // the popup's Buy (the chart's mouse hotkey) under the market opens in the ticket as a limit order
        // of the stock preset's default size; sent, the working order is drawn as its line until it is cancelled
        waitFor(() -> new pelbetec.BuyAction().createOrder(acme).getOrderDefault()).setQuantity(5);
        double under = Math.floor(onEdt(() -> prices.getYValue(0, prices.getItemCount(0) - 1))) - 2;
        SwingUtilities.invokeAndWait(() -> window.get().getHotkeys()
            .marker(acme, new pelbetec.Hotkey(1, 0, '\005', new pelbetec.BuyAction())).onPriceClicked(under));
        trader.order.entry.OrderPanelHost ticket = waitOnEdt(() -> window(trader.order.entry.OrderPanelHost.class));
        assertEquals(5, onEdt(() -> ((Number) ticket.getSizeSpinnerOwner().getSpinner().getValue()).intValue()));
        runOnEdt(() -> ticket.getSizeSpinnerOwner().getSpinner().setValue(Integer.valueOf(4)));
        SwingUtilities.invokeLater(() -> button(ticket, trader.common.tag.TagType.NEW_ORDER_SUBMIT.textWithSuffix(" + ")
            .concat(trader.common.tag.TagType.TRANSMIT.text())).doClick());
        OpenOrder order = waitOnEdt(() -> window.get().getPlacedOrders().stream().filter(OpenOrder::isWorking).findFirst().orElse(null));
        assertEquals(jibtypes.OrderType.LIMIT, order.getOrderType());
        assertEquals(under, order.getLimitPrice(), 1e-9);
        org.jfree.chart.plot.XYPlot plot = ((ChartPanel) window.get().getComponent()).getChart().getXYPlot();
        assertFalse(onEdt(() -> plot.getAnnotations().isEmpty()), "the order's line");
        ClientApp.getInstance().sendRequest(new jfix.OrderCancelRequest(order));
        waitOnEdt(() -> window.get().getPlacedOrders().isEmpty() && plot.getAnnotations().isEmpty() ? Boolean.TRUE : null);
        // accepted (not sent) and the ticket closed, the chart's order stays in the session's orders, drawn
        SwingUtilities.invokeAndWait(() -> window.get().getHotkeys()
            .marker(acme, new pelbetec.Hotkey(1, 0, '\005', new pelbetec.BuyAction())).onPriceClicked(under));
        trader.order.entry.OrderPanelHost accepting = waitOnEdt(() -> window(trader.order.entry.OrderPanelHost.class, t -> t != ticket));
        // the size typed is committed as the mouse presses Accept (the focus leaves the quantity); the release accepts
        javax.swing.AbstractButton accept = onEdt(() -> button(accepting, trader.common.tag.TagType.NEW_ORDER_ACCEPT.text()));
        runOnEdt(() -> {
            accepting.getSizeSpinnerOwner().getSpinner().setValue(Integer.valueOf(4));
            accept.dispatchEvent(new java.awt.event.MouseEvent(accept, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
        });
        runOnEdt(() -> accept.dispatchEvent(new java.awt.event.MouseEvent(accept, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1)));
        close(accepting);
        OpenOrder kept = waitOnEdt(() -> window.get().getPlacedOrders().stream().findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(onEdt(() -> kept == ClientApp.getInstance().getOrdersManager().getOrder(kept.getOrderId())
            && window.get().getPlacedOrders().contains(kept) && !plot.getAnnotations().isEmpty()), "the accepted order and its line");

        Frame chart = (Frame) window.get().getFrame();
        close(chart);
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(chart.isDisplayable());

        close(frame);
        assertEquals(0, ended.get());
    }

    /**
     * The chart's contract dialog lists the contracts selected in the main window's tabs, each
     * once (here rows of the Monitor and of the demo's Stocks page, while another tab is on show;
     * with the Stocks page on show, Chart Window charts its selected row);
     * Add (one Ok) draws its line beside the chart's own.
     */
    @Test
    void theContractDialogAddsTheContractSelectedOnAPage() throws Exception {
        MainFrame frame = logOn();
        trader.tab.Tabable stocks = waitOnEdt(() -> java.util.stream.IntStream.range(0, frame.getTabCount()).mapToObj(frame::getTab)
            .filter(t -> "Stocks".equals(t.getName()) && t.getPage().getRowCount() == 3).findFirst().orElse(null));
        runOnEdt(() -> {
            frame.selectTab(stocks);
            stocks.getPage().getTable().setRowSelectionInterval(1, 1); // BOLT
            for (int i = 0; i < frame.getTabCount(); i++) {
                if ("Monitor".equals(frame.getTab(i).getName())) {
                    find(((belvalio.ComponentTab) frame.getTab(i)).getComponent(), javax.swing.JTable.class).setRowSelectionInterval(0, 0); // ACME
                }
            }
        });
        // the financial data menu's Chart Window charts the contract selected on the page on show
        java.util.List<Frame> before = Arrays.asList(Frame.getFrames());
        openPage(frame, ChartPage.WINDOW);
        close(waitFor(() -> window(Frame.class, f -> !before.contains(f) && "BOLT".equals(f.getTitle()))));
        runOnEdt(() -> frame.selectTab(frame.getTab(0)));
        AtomicReference<ChartWindow> window = new AtomicReference<ChartWindow>();
        SwingUtilities.invokeAndWait(() -> window.set(ChartPage.show(acme())));
        SwingUtilities.invokeLater(() -> button((java.awt.Container) window.get().getFrame(), "Contract...").doClick());
        com.ib.chart.gui.AddReplaceContractDialog dialog = waitFor(() -> window(com.ib.chart.gui.AddReplaceContractDialog.class));
        runOnEdt(() -> {
            javax.swing.JComboBox<?> combo = find(dialog, javax.swing.JComboBox.class);
            assertEquals("[ACME, BOLT]", java.util.stream.IntStream.range(0, combo.getItemCount()).mapToObj(i -> combo.getItemAt(i).toString()).toList().toString());
            combo.setSelectedIndex(1);
            find(dialog, javax.swing.JRadioButton.class).setSelected(true); // Add
            button(dialog, "Ok").doClick();
        });
        XYDataset prices = ((ChartPanel) window.get().getComponent()).getChart().getXYPlot().getDataset();
        waitOnEdt(() -> prices.getSeriesCount() == 2 && prices.getItemCount(1) > 0 ? Boolean.TRUE : null);
        assertEquals("BOLT", prices.getSeriesKey(1));
        assertFalse(onEdt(dialog::isShowing), "the dialog shows once");

        close((Frame) window.get().getFrame());
        close(frame);
    }

    /** A new main contract's line is the first, before the contracts added beside it. */
    @Test
    void replacingTheMainContractKeepsItsLineFirst() throws Exception {
        MainFrame frame = logOn();
        AtomicReference<ChartWindow> window = new AtomicReference<ChartWindow>();
        SwingUtilities.invokeAndWait(() -> {
            window.set(ChartPage.show(acme()));
            window.get().addContract(new Instrument2(1002, "BOLT", jfix.SecurityType.STK, "SMART", "USD"));
            window.get().setContract(new Instrument2(1003, "CRUX", jfix.SecurityType.STK, "SMART", "USD"));
        });
        XYDataset prices = ((ChartPanel) window.get().getComponent()).getChart().getXYPlot().getDataset();
        assertEquals("CRUX", onEdt(() -> prices.getSeriesKey(0)));
        assertEquals("BOLT", onEdt(() -> prices.getSeriesKey(1)));

        close((Frame) window.get().getFrame());
        close(frame);
    }
}
