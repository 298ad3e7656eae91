/*
 * Runs a headless historical-data chart for one MovingAverageKey and turns its bars into a single
 * moving-average price for subscribed listeners. The constructor builds graph and chart settings
 * from the key, creates the chart and waits for the historical data service, after which
 * SubscriptionCallback registers and activates the session. Each onData call hooks the
 * DataObserver onto the chart's data observable, rebuilds the price series and moving average, and
 * broadcasts computePrice through updatePrice. updatePrice also caches lastPrice for late
 * subscribers. A disconnect detaches the observer, and destroy unregisters and releases the chart
 * and nulls the series fields.
 */
package feature.algotrader.movingaverages;

import com.ib.indicators.ma.MovingAverage;
import com.ib.support.indicator.IndicatorDefaults;
import com.ib.support.indicator.InputPrice;
import com.ib.support.indicator.InputSeries;
import com.ib.support.indicator.OutputSeries;

import feature.algotrader.AlgoOutputSeries;
import feature.algotrader.MovingAverageParams;

import solleza.AbstractHmdsClient;
import solleza.ChartDataSession;
import solleza.HmdsChart;
import solleza.IHmdsDataClient;
import solleza.PlotStyle;
import solleza.PortfolioView;
import solleza.QueryType;
import solleza.calculators.BarAdapter;
import solleza.data.DataUpdate;
import solleza.data.NewsSection;
import solleza.settings.PriceField;
import solleza.settings.SubscriptionKey;

import java.awt.Window;
import java.util.HashSet;
import java.util.Observer;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.InstrumentListener;
import jclient.record.MarketDataUnit;

import jconnection.service.ServiceType;

import cybezo.settings.ChartFlavor;
import cybezo.settings.ChartWindowConfig;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsGraphSettingsMap;

import jutils.Log;

import twslaunch.jconnection.DisconnectReason;
import twslaunch.trader.common.AccountSearchListener;

public class MovingAverageAlgoChart extends AbstractHmdsClient implements InstrumentListener, AccountSearchListener {
    private MovingAverageKey key;
    private MovingAverage movingAvg;
    private MovingAverageParams parameters;
    private TwsGraphSettings graphSettings;
    private final TwsChartSettings chartSettings;
    private final PortfolioView chartContainer;
    private final HmdsChart chart;
    /**
     * Set by onDisconnected and read and cleared by onConnected; volatile so a write from one
     * thread is visible to a connect event handled on another.
     */
    private volatile boolean disconnected;
    private NewsSection series;
    private InputSeries priceAdapter;
    private OutputSeries dataSource;
    /**
     * Receivers of updatePrice and showErrorMessage; being a HashSet, adding the same listener
     * twice keeps a single entry.
     */
    private final HashSet<MovingAverageListener> listeners = new HashSet<MovingAverageListener>();
    private Observer dataObserver;

    public void removeListener(MovingAverageListener l) {
        listeners.remove(l);
    }

    /**
     * When Algorithm.getCounter() is zero the isEmpty result is inverted, so the method answers
     * true exactly when listeners remain; otherwise the raw isEmpty value is returned.
     */
    public boolean hasListeners() {
        int counter = Algorithm.getCounter();
        boolean empty = listeners.isEmpty();
        if (counter == 0) {
            empty = !empty;
        }
        return empty;
    }

    @Override
    public HmdsChart getChart() {
        return chart;
    }

    @Override
    public ChartDataSession getSession() {
        return chart.session();
    }

    public MovingAverageKey getKey() {
        return key;
    }

    /**
     * Returns the live set itself, which DataObserver inspects to decide whether the chart should
     * be destroyed.
     */
    HashSet<MovingAverageListener> getListeners() {
        return listeners;
    }

    double getPrice() {
        return computePrice();
    }

    PortfolioView getChartContainer() {
        return chartContainer;
    }

    public MovingAverageAlgoChart(MovingAverageKey key) {
        int counter = Algorithm.getCounter();
        dataObserver = new DataObserver(this);
        // realTime first records whether the contract is empty, and only a non-empty contract gets
        // this chart as an instrument listener. In the counter-zero branch it is then reassigned
        // to whether midpoint plotting is a permitted market data unit.
        boolean realTime = Instrument2.isEmpty(key.getContract());
        if (counter == 0) {
            if (!realTime) {
                key.getContract().addListener(this);

            }
            // The steps after this block use key, movingAvg, parameters and graphSettings, which
            // are assigned only here.
            this.key = key;
            movingAvg = key.getAlgorithm().movingAvg();
            parameters = key.createIndicator();
            graphSettings = TwsGraphSettings.createFor(key.getContract());
            realTime = key.getContract().permissions().marketDataUnits().contains(MarketDataUnit.DEFAULT_PLOT_MIDPOINT);
        }
        // Contracts permitted midpoint plotting are charted on MIDPOINT prices and others on LAST;
        // both primary and secondary fields use the same choice.
        PriceField dataSet = realTime ? SubscriptionKey.MIDPOINT : SubscriptionKey.LAST;
        graphSettings.setPrimaryPriceField(dataSet);
        graphSettings.setSecondaryPriceField(dataSet);
        graphSettings.setBarSize(parameters.barSize());
        graphSettings.setContract(key.getContract());
        chartSettings = new TwsChartSettings();
        boolean vwap = true;
        if (counter == 0) {
            chartSettings.setAlgoChart(true);
            // In this branch VWAP rendering is enabled only for MOVING_VWAP; outside it vwap stays
            // true.
            vwap = key.getAlgorithm() == Algorithm.MOVING_VWAP;
        }
        chartSettings.setVwap(vwap);
        chartSettings.setAutoScale(true);
        boolean regularHoursOnly = key.isOutsideRth();
        if (counter == 0) {
            // In the counter-zero path the chart is restricted to regular hours exactly when the
            // key does not ask for outside-RTH data, e.g. outsideRth true gives regularHoursOnly
            // false.
            regularHoursOnly = !regularHoursOnly;
        }
        chartSettings.setRegularHoursOnly(regularHoursOnly);
        chartSettings.setTimeSpan(parameters.timeSpan());

        // A one-entry map keyed by the graph's own mapKey carries the graph settings into the
        // chart.
        TwsGraphSettingsMap graphMap = new TwsGraphSettingsMap();
        graphMap.put(graphSettings.mapKey(), graphSettings);
        chartSettings.setGraphSettingsMap(graphMap);
        chartContainer = new PortfolioView(this);
        chart = new HmdsChart(chartContainer, chartSettings, null, new ChartWindowConfig(ChartFlavor.ALGO));
        // Subscription is deferred until the historical data service is available;
        // SubscriptionCallback finishes the setup.
        subscribeHistoricalData();
        if (counter != 0)
            Log.verify(new Log[5]);
    }

    private void subscribeHistoricalData() {
        ClientApp.instance().services().whenAvailable(new SubscriptionCallback(this),ServiceType.HISTORICAL_DATA);
    }

    /**
     * With a nonzero Algorithm.state(), it resubscribes only after a recorded disconnect and
     * clears the flag first, so connect events without a prior disconnect do nothing; with state
     * zero every connect resubscribes.
     */
    @Override
    public void onConnected() {
        logMessage("Connected");
        int state = Algorithm.state();
        if (state != 0) {
            if (!disconnected) {
                return;
            }
            disconnected = false;
        }
        subscribeHistoricalData();
    }

    /**
     * Undoes the setup in order: instrument listener, data observer, data registry entry, then
     * chart detach, session deactivation and chart destruction. lastPrice returns to MAX_VALUE so
     * a later addListener reports no price, and the counter is advanced through
     * Algorithm.setCounter when Log.current() is non-null.
     */
    @Override
    public void destroy() {
        int counter = Algorithm.getCounter();

        if (counter == 0) {
            if (!Instrument2.isEmpty(key.getContract())) {
                key.getContract().removeListener(this);
            }
            removeDataObserver();
            ClientApp.instance().getDataRegistry().unregister(getClientId());
            chart.detach();
            chart.session().deactivate();
            chart.destroy();
            series = null;
            priceAdapter = null;
            dataSource = null;
        }
        lastPrice = Double.MAX_VALUE;
        if (Log.current() != null) {
            counter++;
            Algorithm.setCounter(counter);
        }


    }

    private void addDataObserver() {
        chart.getDataObservable().addObserver(dataObserver);
    }

    private void removeDataObserver() {
        chart.getDataObservable().deleteObserver(dataObserver);
    }

    /**
     * Ignores updates once the chart is closed or, in the counter-zero path, while nobody is
     * listening. A series still null after loading means there is nothing to price, so no update
     * is sent.
     */
    @Override
    public void onData(DataUpdate data) {
        int counter = Algorithm.getCounter();
        boolean skip = chart.isClosed();
        if (counter == 0) {
            if (skip) {
                return;
            }
            skip = listeners.isEmpty();
        }
        if (skip) {
            return;
        }

        addDataObserver();
        loadHistoricalSeries();
        if (series == null) {
            return;
        }
        updatePrice(computePrice());
    }

    @Override
    public void showErrorMessage(QueryType type, String message) {
        int state = Algorithm.state();
        logMessage("showErrorMessage: " + message);

        for (MovingAverageListener l : listeners) {
            l.onError(message);
            if (state == 0)
                break;
        }
    }

    /**
     * The client is headless: no window, never visible, claims no contract and reports delayed
     * data as not supported.
     */
    @Override
    public Window getWindow() {
        return null;
    }

    private void loadHistoricalSeries() {
        // Only the first built series expression is used to fetch the bar data.
        String[] seriesExps = graphSettings.seriesBuilder().buildExpressions(graphSettings, graphSettings.dataType());
        int counter = Algorithm.getCounter();

        series = chart.getSeries(seriesExps[0]).data();
        if (counter == 0) {
            if (series == null) {
                Log.error("ALGO: MovingAverageManager unable to create HighLowDataSeries");
                return;
            }
        }
        series.setEnabled(true);

        // A negative comparison means fewer bars arrived than requested, and init then receives
        // min(barCount, size), e.g. 50 requested and 30 returned passes 30.
        int i = Long.compare(series.size(), parameters.barCount());
        if (counter == 0) {
            if (i < 0) {
                logMessage("Requested " + parameters.barCount() + " bars, but HMDS only returned " + series.size() + " bars.");
            }
            priceAdapter = new BarAdapter(series, null, InputPrice.SOURCE_CLOSE);
            dataSource = new AlgoOutputSeries("AlgoTrader", IndicatorDefaults.style(), PlotStyle.DEFAULT);
            movingAvg.init(priceAdapter, dataSource, (int) Math.min(parameters.barCount(), series.size()));
            // recalculateAll decides the follow-up: false returns right after init, while true
            // restarts i at 0 and runs calculate for every index of priceAdapter.
            i = parameters.recalculateAll() ? 1 : 0;
        }
        if (counter == 0) {
            if (i == 0) {
                return;
            }
            i = 0;
        }

        while (i < priceAdapter.size()) {
            movingAvg.calculate(i);
            i += 1;
            if (counter != 0)
                break;
        }
    }

    /**
     * Double.MAX_VALUE serves as the no-price value, returned for an empty series, a -1 index from
     * computeAt, or a value Log.isInvalid rejects; otherwise the output series value at the last
     * computed index is returned.
     */
    private double computePrice() {
        int counter = Algorithm.getCounter();
        int size = series.size();

        if (counter == 0) {
            if (size == 0) {
                logMessage("price = MAX_VALUE, m_series is empty");
                return Double.MAX_VALUE;
            }
            size = -1;
        }
        int index = size;
        boolean stoppedEarly = false;

        // In the counter-zero path computeAt runs for every i below movingAvg.length(), and only
        // the last index it returns is kept.
        for (int i = 0; i < movingAvg.length(); i++) {
            index = movingAvg.computeAt(i);
            if (counter != 0) {
                stoppedEarly = true;
                break;
            }
        }
        if (!stoppedEarly) {
            if (index == -1) {
                return Double.MAX_VALUE;
            }
        }
        double val = dataSource.valueAt(index);
        if (counter == 0) {
            val = (val == Double.NaN) ? (Double.MAX_VALUE) : (val);
        }
        if (counter == 0) {
            val = (Log.isInvalid(val)) ? (Double.MAX_VALUE) : (val);
        }
        return val;
    }

    /**
     * Latest broadcast price, starting at and reset to Double.MAX_VALUE, and replayed to each new
     * listener.
     */
    private double lastPrice = Double.MAX_VALUE;


    /**
     * The cached price is delivered before the listener joins the set, so a new subscriber sees a
     * value at once, MAX_VALUE if none has been computed yet.
     */
    public void addListener(MovingAverageListener l) {
        l.onPrice(lastPrice);
        listeners.add(l);
    }

    /**
     * The price is cached before notifying so later subscribers receive it. When Algorithm.state()
     * is zero, the loop stops after the first listener in HashSet iteration order, as in
     * showErrorMessage.
     */
    public void updatePrice(double price) {
        int state = Algorithm.state();
        lastPrice = price;

        for (MovingAverageListener l : listeners) {
            l.onPrice(price);
            if (state == 0)
                break;
        }
    }

    static void logMessage(String msg) {
        Log.info("ALGO-MOVING-AVG: " + msg);
    }

    @Override
    public boolean handlesContract(Instrument2 contract) {
        return false;
    }

    @Override
    public IHmdsDataClient.DelayedState getDelayedState() {
        return IHmdsDataClient.DelayedState.NOT_SUPPORTED;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    /**
     * Detaching the observer stops DataObserver price pushes while disconnected, and the flag
     * tells onConnected that a resubscribe is due.
     */
    @Override
    public void onDisconnected(DisconnectReason reason) {
        disconnected = true;
        logMessage("Disconnected");
        removeDataObserver();
    }
}
