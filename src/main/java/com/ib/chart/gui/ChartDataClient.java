package com.ib.chart.gui;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import cybezo.data.ChartHoursAdapter;
import cybezo.settings.ChartWindowConfig;

import jclient.Instrument2;

import jutils.Log;

import solleza.AbstractHmdsClient;
import solleza.ChartDataSession;
import solleza.HmdsChart;
import solleza.IHmdsDataClient;
import solleza.QueryType;
import solleza.data.DataUpdate;
import solleza.misc.Metrics;

import twslaunch.jconnection.DisconnectReason;

/**
 * A chart of the contracts of its graphs, loaded from the historical data service: its container
 * (a ChartHoursAdapter) starts, stops and refreshes it, and a change of one of its contracts
 * reloads it.
 */
public class ChartDataClient extends AbstractHmdsClient {
    private final TwsChartSettings settings;
    private final Window window;
    private final Metrics metrics = new Metrics();
    private final ChartHoursAdapter container;
    private final HmdsChart chart;

    /**
     * @param window the window the chart is shown in, null for none
     */
    public ChartDataClient(TwsChartSettings settings, Window window) {
        this.settings = settings;
        this.window = window;
        container = new ChartHoursAdapter(this);
        chart = new HmdsChart(container, settings, window, new ChartWindowConfig(settings.getFlavor()));
    }

    public ChartHoursAdapter getContainer() {
        return container;
    }

    /** The contracts of the chart's graphs. */
    public List<Instrument2> getContracts() {
        List<Instrument2> contracts = new ArrayList<Instrument2>();
        for (TwsGraphSettings graph : settings.getGraphs()) {
            if (graph.getContract() != null && !contracts.contains(graph.getContract())) {
                contracts.add(graph.getContract());
            }
        }
        return contracts;
    }

    /** Loads the chart's data anew. */
    public void refresh() {
        chart.session().reload();
    }

    /** The figures of the chart's data loads. */
    public Metrics getMetrics() {
        return metrics;
    }

    @Override
    public HmdsChart getChart() {
        return chart;
    }

    @Override
    public ChartDataSession getSession() {
        return chart.session();
    }

    @Override
    public IHmdsDataClient.DelayedState getDelayedState() {
        return IHmdsDataClient.DelayedState.NOT_SUPPORTED;
    }

    @Override
    public Window getWindow() {
        return window;
    }

    @Override
    public boolean handlesContract(Instrument2 contract) {
        return getContracts().contains(contract);
    }

    /** Whether the chart loads its data now. */
    @Override
    public boolean isVisible() {
        return chart.session().isActive();
    }

    @Override
    public void onConnected() {
        if (isVisible()) {
            refresh();
        }
    }

    @Override
    public void onDisconnected(DisconnectReason reason) {
        Log.info("Chart " + getClientId() + " disconnected: " + reason);
    }

    @Override
    public void onData(DataUpdate data) {
        Log.debug("Chart " + getClientId() + ": " + data);
    }

    @Override
    public void showErrorMessage(QueryType type, String message) {
        Log.warn("Chart " + getClientId() + ": " + message);
    }
}
