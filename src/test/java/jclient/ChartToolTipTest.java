package jclient;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.junit.jupiter.api.Test;

import com.ib.chart.ChartPage;
import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartToolTipWindow;

import jfix.SecurityType;

/**
 * The chart's tool tip window at the stand-in: the mouse over the chart shows the bar closest to
 * its time, each contract's price there (com.ib.chart.data.ClosestPointFinder).
 */
class ChartToolTipTest extends StandInSupport
{
    @Test
    void theToolTipsShowTheBarsClosestToTheMouse() throws Exception {
        MainFrame frame = logOn();
        AtomicReference<ChartWindow> window = new AtomicReference<ChartWindow>();
        SwingUtilities.invokeAndWait(() -> {
            window.set(ChartPage.show(acme()));
            window.get().addContract(new Instrument2(1003, "CRUX", SecurityType.STK, "SMART", "USD"));
        });
        ChartPanel panel = (ChartPanel) window.get().getComponent();
        XYDataset prices = panel.getChart().getXYPlot().getDataset();
        waitFor(() -> onEdt(() -> prices.getSeriesCount() == 2 && prices.getItemCount(0) > 1 && prices.getItemCount(1) > 1
            && panel.getScreenDataArea().getWidth() > 0 ? Boolean.TRUE : null));
        runOnEdt(() -> button((java.awt.Container) window.get().getFrame(), "Tool Tips").doClick());
        ChartToolTipWindow tips = waitFor(() -> window(ChartToolTipWindow.class, Window::isShowing));

        // the mouse a little to the right of a bar of the history
        String[] shown = new String[2];
        SwingUtilities.invokeAndWait(() -> {
            int bar = prices.getItemCount(0) - 2;
            java.awt.geom.Rectangle2D area = panel.getScreenDataArea();
            XYPlot plot = panel.getChart().getXYPlot();
            double x = plot.getDomainAxis().valueToJava2D(prices.getXValue(0, bar), area, plot.getDomainAxisEdge());
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_MOVED, 0, 0, (int) x + 1, (int) area.getCenterY(), 0, false));
            shown[0] = acme().getPriceFormatter().formatPrice(prices.getYValue(0, bar));
            shown[1] = find(tips.getContentPane(), JTextPane.class).getText();
        });
        assertTrue(shown[1].contains("ACME " + shown[0]), shown[1]);
        assertTrue(shown[1].contains("CRUX "), "the added contract's price at the same bar: " + shown[1]);

        close((java.awt.Frame) window.get().getFrame());
        close(frame);
    }
}
