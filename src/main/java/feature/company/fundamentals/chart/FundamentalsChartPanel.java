package feature.company.fundamentals.chart;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYSeriesCollection;

import com.ib.chart.Charts;

import feature.company.fundamentals.logic.FundamentalsChartModel;

/**
 * The price history chart above the company's fundamentals: the line of the prices that its model
 * holds.
 */
public class FundamentalsChartPanel extends JPanel {

    /** The chart's height; its width follows the panel. */
    private static final int HEIGHT = 180;

    /** The chart itself, as wide as it is told. */
    public static class PriceChart extends ChartPanel {
        PriceChart(JFreeChart chart) {
            super(chart);
            setPreferredSize(new Dimension(600, HEIGHT));
        }

        public void setWidth(int width) {
            if (getPreferredSize().width != width) {
                setPreferredSize(new Dimension(width, HEIGHT));
                revalidate();
            }
        }
    }

    private final PriceChart chart;

    public FundamentalsChartPanel(FundamentalsChartModel model) {
        super(new BorderLayout());
        JFreeChart prices = ChartFactory.createTimeSeriesChart(null, null, null, new XYSeriesCollection(model.getSeries()),
            false, true, false);
        chart = new PriceChart(prices);
        Charts.turnOffScaling(chart);
        add(chart, BorderLayout.CENTER);
    }

    public PriceChart getChart() {
        return chart;
    }

    /** Takes the chart out of the panel. */
    public void destroy() {
        removeAll();
    }
}
