package com.ib.chart;

import com.ib.chart.charting.ChartModel;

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

    /** The financial data menu's Chart Window item. */
    public static final String WINDOW = "ChartWindow";

    /** @return whether the page of the name opens a chart window */
    public static boolean isNamed(String name) {
        return NAME.equals(name) || CHART_TRADER.equals(name) || WINDOW.equals(name);
    }

    /** @return the chart window shown */
    public static ChartWindow open(ClientApp app) {
        return show(app.getTabManager() == null ? null : app.getTabManager().selectedInstrument());
    }

    /**
     * Opens a chart window of the contract's price history; closing the window ends its queries.
     */
    public static ChartWindow show(Instrument2 contract) {
        ChartWindow window = create(contract);
        window.getFrame().setSize(700, 450);
        window.getFrame().setLocationRelativeTo(ClientApp.getMainFrame());
        window.getFrame().setVisible(true);
        return window;
    }

    /**
     * A chart window of the contract's price history, not shown yet (a tab may take its content);
     * closing it ends its queries.
     */
    public static ChartWindow create(Instrument2 contract) {
        TwsChartSettings settings = new TwsChartSettings();
        settings.setPriceHistory(true);
        ChartWindow window = new ChartWindow(new ChartModel(settings), "");
        window.setContract(contract);
        return window;
    }

    /** The chart's title: the contract's symbol, or the chart's name without a contract. */
    public static String title(Instrument2 contract) {
        return Instrument2.isEmpty(contract) ? TagType.CHART.getText() : contract.getSymbol();
    }
}
