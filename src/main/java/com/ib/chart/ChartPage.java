package com.ib.chart;

import com.ib.chart.charting.ChartModel;
import feature.pricehistory.PriceBar;
import feature.pricehistory.navigation.PriceHistoryNavigator;
import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;
import java.util.List;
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
 * the page on show (none when no contract is selected).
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

    /** The chart trader's page (the orders section's Chart Trader item): the chart with its order layer. */
    public static final String CHART_TRADER = "ChartTrader";

    private ChartPage() {
    }

    /** @return whether the page of the name opens a chart window */
    public static boolean isNamed(String name) {
        return NAME.equals(name) || CHART_TRADER.equals(name);
    }

    /** @return the chart window shown */
    public static ChartWindow open(ClientApp app) {
        return show(app.getTabManager() == null ? null : app.getTabManager().selectedInstrument());
    }

    /**
     * Opens a chart window of the contract's price history; closing the window ends its queries.
     */
    public static ChartWindow show(Instrument2 contract) {
        TwsChartSettings settings = new TwsChartSettings();
        settings.setPriceHistory(true);
        ChartWindow window = new ChartWindow(new ChartModel(settings), "");
        window.setContract(contract);
        window.getFrame().setSize(700, 450);
        window.getFrame().setLocationRelativeTo(ClientApp.getMainFrame());
        window.getFrame().setVisible(true);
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
