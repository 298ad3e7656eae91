package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JTable;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYDataset;

import org.junit.jupiter.api.Test;

import app.talredor.TermStructureViewPanel;

import brokerage.OptionAnalyticsHotkeyAction;
import brokerage.OptionAnalyticsWindowType;

/**
 * The option analytics action opens the term structure and the IV viewer of the chosen contract:
 * ticking the live date draws the implied volatility of each expiry of its options, that of its
 * call at the money; the viewer draws the smile of each expiry's calls and puts over the strikes.
 */
class OptionAnalyticsTermStructureTest extends StandInSupport
{
    @Test
    void tickingLiveDrawsTheExpiriesVolatilities() throws Exception {
        MainFrame frame = logOn();
        ClientApp app = ClientApp.getInstance();
        runOnEdt(() -> {
            app.setApplicationMode(ApplicationMode.FINANCIAL_DATA);
            new OptionAnalyticsHotkeyAction(OptionAnalyticsWindowType.FULL).takeAction(app, new ContractWindow(acme()));
        });
        Window book = waitFor(() -> window(Window.class, w -> find(w, TermStructureViewPanel.class) != null));
        JTable dates = find(find(book, TermStructureViewPanel.class), JTable.class);
        ChartPanel chart = find(book, ChartPanel.class);
        runOnEdt(() -> dates.setValueAt(Boolean.TRUE, 0, 0)); // Live

        XYDataset drawn = waitOnEdt(() -> {
            XYDataset data = chart.getChart().getXYPlot().getDataset();
            return data.getSeriesCount() == 1 && data.getItemCount(0) == 1 && !Double.isNaN(data.getYValue(0, 0)) ? data : null;
        });
        // ACME's options have one expiry, a month away; their volatility is a percentage
        assertTrue(drawn.getXValue(0, 0) > 20 && drawn.getXValue(0, 0) < 40, "days to expiry " + drawn.getXValue(0, 0));
        assertTrue(drawn.getYValue(0, 0) > 1 && drawn.getYValue(0, 0) < 200);

        runOnEdt(() -> dates.setValueAt(Boolean.FALSE, 0, 0));
        assertEquals(0, (int) onEdt(() -> chart.getChart().getXYPlot().getDataset().getSeriesCount()));

        // the viewer: ACME's five strikes, calls and puts
        Window viewer = waitFor(() -> window(Window.class, w -> w != book && find(w, ChartPanel.class) != null));
        ChartPanel smile = find(viewer, ChartPanel.class);
        waitOnEdt(() -> {
            XYDataset data = smile.getChart().getXYPlot().getDataset();
            return data.getSeriesCount() == 2 && data.getItemCount(0) == 5 && data.getItemCount(1) == 5 ? data : null;
        });

        close(viewer);
        close(book);
        close(frame);
    }
}
