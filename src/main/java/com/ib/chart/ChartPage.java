package com.ib.chart;

import com.ib.chart.charting.ChartModel;

import feature.pricehistory.PriceBar;
import feature.pricehistory.navigation.PriceHistoryNavigator;
import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import belvalio.chart.TwsChartSettings;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.record.SearchAction;

import solleza.IHmdsDataClient;

import trader.common.tag.TagType;

/**
 * The "Chart" page that the menus open: a chart window of the price history of the contract of
 * the page on show (none when no contract is selected), the bars that the history service answers
 * drawn as the line of their prices.
 */
public final class ChartPage {

    /** The page's name, as the menus open it. */
    public static final String NAME = "Chart";

    /** The chart queries the live history: no delayed data. */
    public static final SearchAction LIVE = new SearchAction() {
        @Override
        public IHmdsDataClient.DelayedState getDelayedState() {
            return IHmdsDataClient.DelayedState.NOT_SUPPORTED;
        }

        @Override
        public boolean usesDelayedData() {
            return false;
        }
    };

    private ChartPage() {
    }

    /** @return the chart window shown */
    public static ChartWindow open(ClientApp app) {
        return show(app.getTabManager() == null ? null : app.getTabManager().selectedInstrument());
    }

    /**
     * Opens a chart window of the contract's price history; closing the window ends its queries.
     */
    public static ChartWindow show(Instrument2 contract) {
        final Instrument2 shown = Instrument2.nonNull(contract);
        String title = title(shown);
        TwsChartSettings settings = new TwsChartSettings();
        settings.setPriceHistory(true);
        final PriceHistoryNavigator navigator = new PriceHistoryNavigator();
        final ChartWindow window = new ChartWindow(new ChartModel(settings), chart(shown, navigator), title);

        JFrame frame = (JFrame) window.getFrame();
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                navigator.destroy();
            }
        });
        frame.setSize(700, 450);
        frame.setLocationRelativeTo(ClientApp.getMainFrame());
        frame.setVisible(true);
        navigator.setContract(shown);
        return window;
    }

    /** The chart's title: the contract's symbol, or the chart's name without a contract. */
    public static String title(Instrument2 contract) {
        return Instrument2.isEmpty(contract) ? TagType.CHART.getText() : contract.getSymbol();
    }

    /**
     * The chart of the contract's price history, which the navigator's bars draw once it is set
     * to the contract; whoever shows the chart destroys the navigator with it.
     */
    public static ChartPanel chart(final Instrument2 shown, final PriceHistoryNavigator navigator) {
        String title = title(shown);
        final XYSeries prices = new XYSeries(title, true, true);
        JFreeChart chart = ChartFactory.createTimeSeriesChart(title, null, null, new XYSeriesCollection(prices),
            false, true, false);
        final ChartPanel panel = new ChartPanel(chart);
        Charts.turnOffScaling(panel);
        navigator.attach(null, LIVE);
        navigator.addListener(new NavigationListener() {
            @Override
            public void update(NavigationEvent event) {
                final List<PriceBar> bars = navigator.getBarsFor(shown);
                if (bars == null) {
                    return;
                }
                // the chart paints on the event thread: its series changes there too
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        prices.clear();
                        for (PriceBar bar : bars) {
                            if (bar.price() != PriceBar.UNSET) {
                                prices.add(bar.time(), bar.price(), false);
                            }
                        }
                        prices.fireSeriesChanged();
                        panel.revalidate();
                        panel.repaint();
                    }
                });
            }
        });
        return panel;
    }
}
