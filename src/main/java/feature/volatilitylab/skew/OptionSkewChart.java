package feature.volatilitylab.skew;

import feature.volatilitylab.base.SeriesExpiries;
import feature.volatilitylab.base.SkewInput;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.AbstractXYDataset;

import elrelin.BatchDefinition;

import jclient.ContractLookup;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.PriceType;
import jclient.Record;
import jclient.TradeIndex;
import jclient.record.PriceRecord;
import jclient.record.QuoteValue;

import jfix.SecurityType;
import jfix.SimpleGroupItem;

import jutils.DestroyableGroup;
import jutils.thread.AsyncMapper;

/**
 * A skew chart drawn series by series. For a series the options of its expiries are looked up
 * among the known definitions, the underlying's price is asked for, then every option's mid-point
 * implied volatility is mapped and the series is drawn against strike or moneyness, as the
 * content's chart type says.
 */
final class OptionSkewChart {
  /** Seconds a series waits for its options' volatilities (once, then it is drawn as it is). */
  private static final int TIMEOUT = 10;

  private static final SecurityType[] OPTION_TYPES = { SecurityType.OPTION, SecurityType.FOP };

  private final ContentSnapshot model;
  private final List<IvSeries> seriesList = new CopyOnWriteArrayList<>();
  private final DestroyableGroup handles = new DestroyableGroup();
  private final ChartPanel chartPanel;
  private volatile boolean disposed;

  OptionSkewChart(ContentSnapshot model) {
    this.model = model;
    JFreeChart chart = ChartFactory.createXYLineChart(null, null, "IV", new SkewDataset(),
        PlotOrientation.VERTICAL, true, true, false);
    this.chartPanel = new ChartPanel(chart);
    model.setChartPanel(chartPanel);
    model.addListener(model::redraw);
  }

  ChartPanel getChartPanel() {
    return chartPanel;
  }

  /** Loads the series of the contract's options; the item is the contract's option group. */
  void addSeries(SimpleGroupItem item, String seriesName, Instrument2 contract, Map colors, SeriesExpiries settings) {
    new SkewSeriesAdder(this, seriesName, contract, colors, settings).execute(item);
  }

  /** Stops the loads in progress; answers that come later are dropped. */
  void dispose() {
    disposed = true;
    handles.destroy();
    seriesList.clear();
  }

  static boolean isDisposed(OptionSkewChart chart) {
    return chart.disposed;
  }

  static ContentSnapshot getModel(OptionSkewChart chart) {
    return chart.model;
  }

  static List<IvSeries> getSeriesList(OptionSkewChart chart) {
    return chart.seriesList;
  }

  static AsyncMapper<Instrument2, Double> getMapper() {
    return MidIvLoader.INSTANCE;
  }

  static int getTimeout() {
    return TIMEOUT;
  }

  static SkewInput createInput(SimpleGroupItem item, String seriesName) {
    return new SkewInput(item.getSymbol(), item.getExpiries(), seriesName);
  }

  /** Loads a series for the input; a series it replaces (or null) leaves the chart first. */
  static void loadSeries(OptionSkewChart chart, SkewInput input, Instrument2 contract, IvSeries replaced,
      Color color, SeriesExpiries settings) {
    if (replaced != null) {
      chart.seriesList.remove(replaced);
    }
    new SkewInputHandler(chart, settings, contract, color).execute(input);
  }

  /** The options of the input's underlying whose expiry the settings cover. */
  static List<Instrument2> findContracts(OptionSkewChart chart, SkewInput input, SeriesExpiries settings) {
    List<Instrument2> contracts = new ArrayList<>();
    SkewSymbolFilter filter = new SkewSymbolFilter(chart, input.getSymbol());
    for (BatchDefinition definition : ContractLookup.getInstance().find(input.getSymbol(), OPTION_TYPES)) {
      String date = definition.getLastTradeDate();
      String expiry = date == null || date.length() < 8 ? null : date.substring(0, 8);
      if (!settings.covers(expiry)) {
        continue;
      }
      Instrument2 option = ContractLookup.getInstance().fromDefinition(definition);
      if (filter.apply(option)) {
        contracts.add(option);
      }
    }
    return contracts;
  }

  /** Asks for the underlying's last (or close) price; the series is built when it comes. */
  static void requestUnderlyingPrice(OptionSkewChart chart, String label, String seriesName, Instrument2 contract,
      List contracts, Color color) {
    OptionQuote quote = contract.quote();
    final SkewPriceListener listener = new SkewPriceListener(chart, quote, label, seriesName, contract, contracts, color);
    quote.request(PriceType.LAST_OR_CLOSE, Record.PriceUsage.SHOW_QUOTE, TIMEOUT * 1000L, new TradeIndex(quote) {
      @Override
      public void onPrice(double price, QuoteValue value) {
        PriceRecord record = new PriceRecord();
        record.setLast(price);
        listener.onPrice(price, record);
      }

      @Override
      public void onNoPrice(boolean serviceEnabledMarketData) {
        listener.onFailure(serviceEnabledMarketData);
      }
    });
  }

  /**
   * Maps the options to their implied volatilities and draws the series; a failed underlying
   * price (Double.MAX_VALUE) draws nothing.
   */
  static void buildSeries(OptionSkewChart chart, CharSequence label, String seriesName, Instrument2 contract,
      List contracts, Color color, double underlyingPrice) {
    DestroyableGroup handle = new DestroyableGroup();
    chart.handles.add(handle);
    Map<Instrument2, Double> results = new ConcurrentHashMap<>();
    SkewSeriesBuilder builder = new SkewSeriesBuilder(new SkewSeriesSupplier(chart, label, seriesName, color),
        true, underlyingPrice, results, String.valueOf(label));
    new SkewRefreshScheduler(chart, String.valueOf(label), seriesName, new AtomicBoolean(), builder, handle,
        contracts, results).run();
  }

  /** The chart's series: x is the strike or the moneyness (the content's chart type), y the IV. */
  private final class SkewDataset extends AbstractXYDataset {
    private static final long serialVersionUID = 1L;

    private IvSeries series(int index) {
      return seriesList.get(index);
    }

    private boolean byStrike() {
      return model.getContent().getCurrentChartType() != ChartType.MONEYNESS;
    }

    @Override
    public int getSeriesCount() {
      return seriesList.size();
    }

    @Override
    public Comparable getSeriesKey(int index) {
      return series(index).getKey();
    }

    @Override
    public int getItemCount(int index) {
      return series(index).getItemCount();
    }

    @Override
    public Number getX(int index, int item) {
      SkewPoint point = series(index).getItems().get(item);
      return byStrike() ? point.getStrike() : point.getMoneyness();
    }

    @Override
    public Number getY(int index, int item) {
      return series(index).getItems().get(item).getValue();
    }
  }
}
