package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;

import org.junit.jupiter.api.Test;

import feature.volatilitylab.base.MarketDataCounter.ViewState;
import feature.volatilitylab.ui.ChartView;

import jclient.action.MenuRegistry;

import pelbetec.ContractSelectionPanel;
import pelbetec.TradingHotkeyMenu;

/**
 * The Volatility Lab item opens the option skew chart: for the underlying typed, the chart loads
 * the day's prices that the stand-in answers and makes a series of implied volatilities over the
 * strikes for each expiry of its options; a stock without options leaves it waiting, with a
 * notice that none were found.
 */
class VolatilityLabPageTest extends StandInSupport {
    @Test
    void theVolatilityLabItemDrawsTheSkewOfTheUnderlyingsOptions() throws Exception {
        MainFrame frame = withWorkspace(logOn());
        JMenuItem item = item(ClientApp.getInstance().lookup(MenuRegistry.class).getMenu(TradingHotkeyMenu.class), "Volatility Lab");
        assertNotNull(item);
        SwingUtilities.invokeAndWait(item::doClick);
        Window book = waitFor(() -> window(Window.class, w -> find(w, ChartView.class) != null));
        ChartView view = find(book, ChartView.class);
        ContractSelectionPanel underlying = find(book, ContractSelectionPanel.class);
        type(underlying, "ACME");
        // the day's option prices answered, a series for the stand-in's one expiry of ACME options
        XYDataset dataset = find(view, ChartPanel.class).getChart().getXYPlot().getDataset();
        waitFor(() -> view.getViewState() == ViewState.DataLoaded && dataset.getSeriesCount() == 1 ? Boolean.TRUE : null);
        assertTrue(String.valueOf(dataset.getSeriesKey(0)).matches("ACME \\d{8}"), String.valueOf(dataset.getSeriesKey(0)));
        // the stand-in answers each option's mid-point implied volatility: a point at each strike
        waitOnEdt(() -> dataset.getSeriesCount() == 1 && dataset.getItemCount(0) == 5 ? Boolean.TRUE : null);
        double[][] points = onEdt(() -> new double[][] { { dataset.getXValue(0, 0), dataset.getXValue(0, 4) }, { dataset.getYValue(0, 0), dataset.getYValue(0, 4) } });
        assertEquals(90, points[0][0], 1e-9);
        assertEquals(110, points[0][1], 1e-9);
        assertTrue(points[1][0] > 0.05 && points[1][0] < 2 && points[1][1] > 0.05 && points[1][1] < 2, Arrays.toString(points[1]));
        // the chart's strike axis ranges over the points drawn, once it has taken the last of them
        org.jfree.data.Range strikes = waitOnEdt(() -> {
            org.jfree.data.Range range = find(view, ChartPanel.class).getChart().getXYPlot().getDomainAxis().getRange();
            return range.contains(90) && range.contains(110) ? range : null;
        });
        assertTrue(strikes.getLength() < 40, String.valueOf(strikes));

        // a stock without options leaves the chart waiting for expiries to draw, and the user is told that none were found
        type(underlying, "BOLT");
        javax.swing.JOptionPane notice = waitFor(() -> {
            jutils.DialogWindow dialog = window(jutils.DialogWindow.class, Window::isShowing);
            return dialog == null ? null : find(dialog, javax.swing.JOptionPane.class);
        });
        assertEquals("NO OPTIONS FOUND: BOLT INDUSTRIES", notice.getMessage());
        runOnEdt(() -> button(notice, "OK").doClick());
        waitFor(() -> view.getViewState() == ViewState.NeedMoreParams ? Boolean.TRUE : null);

        close(book);
        close(frame);
    }
}
