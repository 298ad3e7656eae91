/*
 * Builds and submits price-history queries for one contract, keeping one loader each for
 * directional, now and export queries. Each send method disposes that slot's previous loader, asks
 * the SessionRegistry for a callback and data sink for the session id, wraps them in a QueryTask,
 * builds a QueryRequest and submits it through a new PriceHistoryLoader. In mode 0, once destroy
 * has set the flag, a send returns after disposing and before submitting. Changing the contract
 * cancels only the directional loader. Each manager's sequential id names the tasks it creates.
 */
package feature.pricehistory.navigation;

import com.ib.chart.timesales.TapeRange;

import feature.mdbuttons.MarketDataButtons;

import solleza.settings.SubscriptionKey;
import solleza.settings.TimeSalesColumn;
import solleza.xml.SubstituteResultCollector;
import solleza.xml.TapeFilterParameters;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.Instrument2;
import jclient.record.SearchAction;

import belvalio.chart.TradeChartSettingsBuilder;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import veldaren.plaf.buttons.NavigationDirection;

import jutils.Log;

import twslaunch.trader.common.AccountSearchListener;

public class QueryManager implements AccountSearchListener {
  /**
   * Shared by all instances: each new manager takes the current value and advances it, so ids
   * begin at 0 in construction order.
   */
  private static int nextId = 0;

  private final int id = nextId++;

  private final PriceHistoryNavigator service;
  private final SessionRegistry settingsTarget;

  private Instrument2 contract;
  private PriceHistoryLoader pendingQuery;
  private PriceHistoryLoader pendingNowQuery;
  private PriceHistoryLoader pendingExportQuery;

  /**
   * AtomicBoolean makes the flag set by destroy visible to send calls on other threads.
   */
  private AtomicBoolean destroyed;

  private MarketDataButtons source;
  private SearchAction dataSource;

  public QueryManager(
      PriceHistoryNavigator service, SessionRegistry target) {
    this.destroyed = new AtomicBoolean();

    this.service = service;
    this.settingsTarget = target;
  }

  public void setSource(MarketDataButtons source, SearchAction dataSource) {
    this.source = source;
    this.dataSource = dataSource;
  }

  public void setContract(Instrument2 contract) {
    this.contract = contract;
    cancelQuery();
  }

  @Override
  public void destroy() {
    destroyed.set(true);
    cancelQuery();
    contract = null;
    source = null;
    dataSource = null;
  }

  /**
   * Only the directional slot is cancelled; now and export loaders keep running.
   */
  private void cancelQuery() {
    int flags = PriceHistoryNavigator.getQueryFlags();
    PriceHistoryLoader query = pendingQuery;
    // Having no pending query is a no-op.
    if (query == null) {
      return;
    }
    pendingQuery.dispose();
    pendingQuery = null;
  }

  /**
   * Each call replaces the previous directional query. Long.MAX_VALUE as start time tells
   * buildRequest to use a direction, time and depth range. The debug line reads contract.conid(),
   * so a contract must be set before sending in mode 0.
   */
  public void sendDirectionalQuery(
      NavigationDirection direction, int sessionId, long time, int depth) {
    int flags = PriceHistoryNavigator.getQueryFlags();
    if (flags != 0) {
      if (pendingQuery != null) {
        pendingQuery.dispose();
        pendingQuery = null;
      }
      if (destroyed.get()) {
        return;
      }
      Log.debug(
          "sendDirectionalQuery: direction=%s sessionId=%s endTime=%s %tc tickCount=%s conid=%s",
          new Object[] {direction, sessionId, time, time, depth, contract.conid()});
    }

    QueryCallback callback = settingsTarget.newSessionWindow(sessionId);
    QueryTask task = new QueryTask(sessionId, callback, this);
    SessionDataSink target = settingsTarget.sessionFor(sessionId);
    QueryRequest request = buildRequest(task, target, direction, time, depth, Long.MAX_VALUE);
    pendingQuery = new PriceHistoryLoader(task, target, contract);
    pendingQuery.submit(request);
  }

  /**
   * Uses its own slot, so a now query does not dispose a running directional query, and vice
   * versa.
   */
  public void sendNowQuery(
      NavigationDirection direction, int sessionId, long time, int depth) {
    int flags = PriceHistoryNavigator.getMode();
    if (flags == 0) {
      if (pendingNowQuery != null) {
        pendingNowQuery.dispose();
        pendingNowQuery = null;
      }
      if (destroyed.get()) {
        return;
      }
      Log.debug(
          "sendDirectionalNowQuery: direction=%s sessionId=%s endTime=%s %tc tickCount=%s conid=%s",
          new Object[] {direction, sessionId, time, time, depth, contract.conid()});
    }

    QueryCallback callback = settingsTarget.newSessionWindow(sessionId);
    QueryTask task = new QueryTask(sessionId, callback, this);
    SessionDataSink target = settingsTarget.sessionFor(sessionId);
    QueryRequest request = buildRequest(task, target, direction, time, depth, Long.MAX_VALUE);
    pendingNowQuery = new PriceHistoryLoader(task, target, contract);
    pendingNowQuery.submit(request);
  }

  /**
   * Passes depth 0 and a real start time, so buildRequest asks for the span from startTime to time
   * instead of a tick count.
   */
  public void sendExportQuery(
      NavigationDirection direction, int sessionId, long time, long startTime) {
    int flags = PriceHistoryNavigator.getMode();
    if (flags == 0) {
      if (pendingExportQuery != null) {
        pendingExportQuery.dispose();
        pendingExportQuery = null;
      }
      if (destroyed.get()) {
        return;
      }
      Log.debug(
          "sendDirectionalExportQuery: direction=%s sessionId=%s endTime=%s %tc startTime=%s %tc conid=%s",
          new Object[] {direction, sessionId, time, time, startTime, startTime, contract.conid()});
    }

    QueryCallback callback = settingsTarget.newSessionWindow(sessionId);
    QueryTask task = new QueryTask(sessionId, callback, this);
    SessionDataSink target = settingsTarget.sessionFor(sessionId);
    QueryRequest request = buildRequest(task, target, direction, time, 0, startTime);
    pendingExportQuery = new PriceHistoryLoader(task, target, contract);
    pendingExportQuery.submit(request);
  }

  /**
   * Long.MAX_VALUE in startTime means no start. In mode 0, with startTime 1000 and time 5000, the
   * range is forRange(1000, 5000); with Long.MAX_VALUE it is forDirection(direction, time, depth).
   * In a nonzero mode the graph settings are configured but never attached to the request.
   */
  private QueryRequest buildRequest(
      QueryTask task,
      SessionDataSink target,
      NavigationDirection direction,
      long time,
      int depth,
      long startTime) {
    int flags = PriceHistoryNavigator.getQueryFlags();
    TwsChartSettings chartSettings =
        TradeChartSettingsBuilder.createSettings(contract, service.getChartConfig());
    chartSettings.setPriceHistory(true);
    // The contract's time-graph trait is applied to both chart and graph settings so they agree.
    int timeGraph = contract.chartTraits().usesTimeGraph() ? 1 : 0;
    chartSettings.setTimeGraph(timeGraph != 0);

    TwsGraphSettings graphSettings = chartSettings.graphSettings();
    graphSettings.setContract(contract);
    graphSettings.setTimeGraph(timeGraph != 0);
    graphSettings.setFilterState(service.getFilterState());
    QueryRequest request = new QueryRequest();
    request.setTask(task);
    request.setContract(contract);
    request.setSource(target);
    request.setChartSettings(chartSettings);

    if (flags != 0) {
      request.setGraphSettings(graphSettings);
      if (startTime != Long.MAX_VALUE) {
        request.setTimeSales(TapeRange.forRange(startTime, time));
      } else {
        request.setTimeSales(TapeRange.forDirection(direction, time, depth));
      }
    } else {
      request.setTimeSales(TapeRange.forDirection(direction, time, depth));
    }

    // The filter includes one column type and excludes none; a null column from resolveQueryType
    // still goes into the set.
    TapeFilterParameters tape = new TapeFilterParameters();
    Set<TimeSalesColumn> allowed = new HashSet<>();
    allowed.add(resolveQueryType(contract));
    tape.setIncludedTypes(allowed);
    tape.setExcludedTypes(new HashSet<>());
    graphSettings.setFilterParameters(tape);

    return request;
  }

  /**
   * Candidates are ordered last type first, midpoint second, with midpoint present only in mode 0
   * when the contract supports midpoint queries; Log.firstNonNull chooses among them. In mode 0 a
   * null choice is logged as an error and still returned.
   */
  static TimeSalesColumn resolveQueryType(
      Instrument2 contract) {
    int flags = PriceHistoryNavigator.getQueryFlags();
    TimeSalesColumn[] candidates = new TimeSalesColumn[2];
    candidates[0] = SubscriptionKey.lastType(contract, null);
    if (flags != 0) {
      candidates[1] = contract.details().supportsMidpointQuery() ? SubscriptionKey.MIDPOINT : null;
    }
    TimeSalesColumn column = Log.firstNonNull(candidates);
    if (flags != 0 && column == null) {
      Log.error("EC does not support LAST nor BID/ASK(Midpoint) query:" + contract);
    }
    return column;
  }

  /**
   * Only a contract whose last type is SPECIAL gets settings, pairing SUBSTITUTE with a new
   * SubstituteResultCollector; all others get null.
   */
  static QuerySettings createDefaultSettings(
      Instrument2 contract) {
    return SubscriptionKey.lastType(contract, null) == SubscriptionKey.SPECIAL
        ? new QuerySettings(SubscriptionKey.SUBSTITUTE, new SubstituteResultCollector())
        : null;
  }

  static int getSequenceId(QueryManager manager) {
    return manager.id;
  }

  static Instrument2 getContract(QueryManager manager) {
    return manager.contract;
  }

  static SearchAction getDataSource(QueryManager manager) {
    return manager.dataSource;
  }

  static MarketDataButtons getSource(QueryManager manager) {
    return manager.source;
  }
}
