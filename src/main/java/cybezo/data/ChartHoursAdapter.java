/*
 * Adapts a ChartDataClient to the PortfolioView contract. Start, stop and refresh are wrapped as
 * tasks bound to this adapter and handed to Log.invoke rather than run inline. Metrics come from
 * the chart, connection state from the ClientApp singleton, and work is offered on the default
 * thread pool.
 */
package cybezo.data;

import com.ib.chart.gui.ChartDataClient;

import solleza.PortfolioView;
import solleza.misc.Metrics;

import java.util.concurrent.Executor;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;
import jutils.thread.ThreadPools;

public class ChartHoursAdapter extends PortfolioView {
    private final ChartDataClient chart;

    public ChartDataClient getChart() {
        return chart;
    }

    public ChartHoursAdapter(ChartDataClient chart) {
        super(chart);
        this.chart = chart;
    }

    @Override
    public void startUpdates() {
        Log.invoke(new StartUpdatesTask(this));
    }

    @Override
    public void stopUpdates() {
        Log.invoke(new StopUpdatesTask(this));
    }

    @Override
    public void refreshAll() {
        Log.invoke(new RefreshTask(this));
    }

    @Override
    public void onContract(Instrument2 contract) {
        // In strict mode, contracts the chart does not list are ignored; otherwise every contract
        // triggers a chart refresh.
        boolean strict = ExecutionFlag.isStrict();
        if (strict && !this.chart.getContracts().contains(contract)) {
            return;
        }
        this.chart.refresh();
    }

    @Override
    public Executor getExecutor() {
        return ThreadPools.defaultExecutor();
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Metrics getMetrics() {
        return this.chart.getMetrics();
    }

    @Override
    public boolean isConnected() {
        return ClientApp.getInstance().getConnectionState().isConnected();
    }

    /**
     * Package-level static access to the same chart that getChart returns.
     */
    static ChartDataClient chartOf(ChartHoursAdapter adapter) {
        return adapter.chart;
    }
}
