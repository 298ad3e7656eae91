package feature.pricehistory.navigation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;

import feature.mdbuttons.MarketDataButtons;
import feature.pricehistory.PriceBar;
import feature.pricehistory.PriceSnapshot;

import jclient.Instrument2;
import jclient.record.SearchAction;

import cybezo.data.ColoredLabel;

import jmarketrules.MarketRules;

import solleza.xml.Gap;

import veldaren.plaf.buttons.NavigationDirection;

import jutils.CalendarWrapper;

/**
 * The prints of the price history tape: the loaded bars, the window of them that the tape shows,
 * and the query sessions that load them. Each query runs under a session id: the directional
 * session loads a window backward or forward from a time, the now session follows the present,
 * the export session writes a span to a file. Replies of a session that has moved on are dropped
 * (see SessionDataSink and QueryCallback). The newest complete print is the snapshot, whose
 * instrument the chart feed is followed for.
 */
public class PriceHistoryModel {

  /** The number of prints a window of the tape shows, and a directional query asks for. */
  static final int WINDOW_SIZE = 100;

  private final PriceHistoryNavigator navigator;
  private final NavigatorListener listener;
  private final List<PriceBar> bars = new ArrayList<>();
  private final AtomicReference<PriceSnapshot> snapshot = new AtomicReference<>();
  private final BarUpdater barUpdater = new BarUpdater(this);
  private final SessionRegistry sessions = new SessionRegistry(this);
  private final QueryManager queries;
  private final ChartSubscriptionManager refresher;
  private final DateFormat timeFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS");

  private Instrument2 contract = Instrument2.NONE;
  private MarketRules rules;
  private int interval;
  private int windowStart;
  private int windowEnd = -1;
  private NavigationDirection direction = NavigationDirection.BACKWARD;
  private long requestedTick;
  private long lastTime;
  private boolean backwardLoad = true;
  private boolean failed;
  private ColoredLabel error = ColoredLabel.EMPTY;
  private Gap gap;
  private ExportDispatcher dispatcher;

  /** The last session id handed out; each query takes the next. */
  private int lastSession;
  private int pendingCount;
  private int sessionCount;
  private int gapCount;

  public PriceHistoryModel(PriceHistoryNavigator navigator, NavigatorListener listener) {
    this.navigator = navigator;
    this.listener = listener;
    this.queries = new QueryManager(navigator, sessions);
    this.refresher = new ChartSubscriptionManager(snapshot, navigator);
  }

  /**
   * Sets where the queries take their data from: the market data buttons of the window and its
   * data source.
   */
  public void attach(MarketDataButtons buttons, SearchAction source) {
    queries.setSource(buttons, source);
  }

  /**
   * A new contract drops the prints of the old one and every session under way.
   */
  public void setContract(Instrument2 contract) {
    this.contract = Instrument2.nonNull(contract);
    synchronized (bars) {
      bars.clear();
      windowStart = 0;
      windowEnd = -1;
    }
    snapshot.set(null);
    gap = null;
    rules = null;
    failed = false;
    error = ColoredLabel.EMPTY;
    backwardLoad = true;
    pendingCount = sessionCount = gapCount = 0;
    queries.setContract(this.contract);
    refresher.refresh();
  }

  public void setInterval(int interval) {
    this.interval = interval;
  }

  /**
   * 1 while a contract is shown, whose history the queries can load; 0 before.
   */
  public int mode() {
    return Instrument2.isEmpty(contract) ? 0 : 1;
  }

  /**
   * Loads the window of prints that ends at the time: a new directional session, backward.
   */
  public void setTime(long time) {
    direction = NavigationDirection.BACKWARD;
    requestedTick = time;
    backwardLoad = true;
    synchronized (bars) {
      bars.clear();
      windowStart = 0;
      windowEnd = -1;
    }
    sendDirectional();
  }

  /**
   * Follows the present from the time on: a new now session, whose prints come as they trade.
   */
  public void setLastTime(CalendarWrapper time) {
    lastTime = time.getTimeInMillis();
    sessionCount = ++lastSession;
    queries.sendNowQuery(NavigationDirection.FORWARD, sessionCount, lastTime, WINDOW_SIZE);
  }

  /** Loads the window before the oldest print shown. */
  public void stepBack() {
    step(NavigationDirection.BACKWARD);
  }

  /** Loads the window after the newest print shown. */
  public void stepForward() {
    step(NavigationDirection.FORWARD);
  }

  private void step(NavigationDirection to) {
    synchronized (bars) {
      if (!bars.isEmpty()) {
        requestedTick = bars.get(to == NavigationDirection.BACKWARD ? windowStart : Math.min(windowEnd, bars.size() - 1)).time();
      }
    }
    direction = to;
    sendDirectional();
  }

  private void sendDirectional() {
    failed = false;
    error = ColoredLabel.EMPTY;
    pendingCount = ++lastSession;
    queries.sendDirectionalQuery(direction, pendingCount, requestedTick, WINDOW_SIZE);
  }

  /** Queries the current window again. */
  public void restart() {
    sendDirectional();
  }

  /**
   * Writes the prints from one time till another to the file: a new export session.
   */
  public void requestExport(long from, long till, String path, JFrame window) {
    dispatcher = new ExportDispatcher(contract, from, till, path, window);
    gapCount = ++lastSession;
    queries.sendExportQuery(NavigationDirection.BACKWARD, gapCount, till, from);
  }

  /**
   * Whether the tape can move: back while older prints may exist, forward while newer prints than
   * the window's exist (neither after a failed load), to the top while a contract is shown.
   */
  public boolean canMove(NavigationDirection to) {
    if (Instrument2.isEmpty(contract)) {
      return false;
    }
    synchronized (bars) {
      switch (to) {
        case BACKWARD:
          return !failed && backwardLoad && !bars.isEmpty();
        case FORWARD:
          PriceSnapshot current = snapshot.get();
          // a load asked for at the snapshot's minute has every finished print, though none of that minute came
          return !failed && !bars.isEmpty() && (current == null
              || bars.get(bars.size() - 1).time() < minuteOf(current.time()) && requestedTick < minuteOf(current.time()));
        default:
          return true;
      }
    }
  }

  /** Ends the session's listeners and queries. */
  public void release() {
    queries.destroy();
    refresher.stop();
    synchronized (bars) {
      bars.clear();
    }
  }

  /**
   * The prints of the window that the tape shows, oldest first; the snapshot's print shows as the
   * tape's current row, and the bar of its minute (still building) not among them.
   */
  public List<PriceBar> bars() {
    synchronized (bars) {
      if (windowEnd < windowStart || bars.isEmpty()) {
        return new ArrayList<>();
      }
      List<PriceBar> window = new ArrayList<>(bars.subList(windowStart, Math.min(windowEnd, bars.size() - 1) + 1));
      PriceSnapshot current = snapshot.get();
      if (current != null) {
        window.removeIf(bar -> bar.time() >= minuteOf(current.time()));
      }
      return window;
    }
  }

  /** All loaded prints, oldest first; its lock guards the model's window. */
  public List<PriceBar> getBars() {
    return bars;
  }

  public PriceSnapshot snapshot() {
    return snapshot.get();
  }

  public long queryTime() {
    return requestedTick;
  }

  public long getRequestedTick() {
    return requestedTick;
  }

  public MarketRules rules() {
    return rules;
  }

  public ColoredLabel label() {
    return error;
  }

  public NavigationDirection getDirection() {
    return direction;
  }

  public Gap getGap() {
    return gap;
  }

  /** A gap in the history: the service has no prints in its span. */
  public void addGap(Gap gap) {
    this.gap = gap;
    listener.onGap();
  }

  public DateFormat getTimeFormat() {
    return timeFormat;
  }

  public PriceHistoryNavigator getNavigator() {
    return navigator;
  }

  public BarUpdater getBarUpdater() {
    return barUpdater;
  }

  /** The id of the directional session whose prints load the window. */
  public int getPendingCount() {
    return pendingCount;
  }

  /** The id of the now session that follows the present. */
  public int getSessionCount() {
    return sessionCount;
  }

  /** The id of the export session. */
  public int getGapCount() {
    return gapCount;
  }

  /** The number of prints in the window. */
  public int getLoadedCount() {
    synchronized (bars) {
      return Math.max(0, windowEnd - windowStart + 1);
    }
  }

  /**
   * Whether the print lies on the other side of the requested time than the load went: after it
   * when loading backward, before it when loading forward.
   */
  public boolean isOutOfRange(PriceBar bar) {
    return direction == NavigationDirection.BACKWARD ? bar.time() > requestedTick : bar.time() < requestedTick;
  }

  public void setBackwardLoad(boolean backwardLoad) {
    this.backwardLoad = backwardLoad;
  }

  public void setWindowStart(int windowStart) {
    this.windowStart = windowStart;
  }

  public void setWindowEnd(int windowEnd) {
    this.windowEnd = windowEnd;
  }

  /**
   * Shows the newest window of the prints loaded, when fewer than a window came.
   */
  public void resetWindow() {
    synchronized (bars) {
      windowStart = Math.max(0, bars.size() - WINDOW_SIZE);
      windowEnd = bars.size() - 1;
    }
  }

  /** The window's prints changed. */
  public void fireChanged() {
    listener.onResultsAvailable();
  }

  /** The state shown (an error, a rule) changed. */
  public void refreshView() {
    listener.onResultsUpdated();
  }

  public void onResultsLoaded() {
    listener.onResultsLoaded();
  }

  /*
   * Package accessors for the sessions, the bar updater and the callbacks.
   */

  static List<PriceBar> barSet(PriceHistoryModel model) {
    return model.bars;
  }

  static PriceHistoryNavigator navigatorOf(PriceHistoryModel model) {
    return model.navigator;
  }

  static Instrument2 contextOf(PriceHistoryModel model) {
    return model.contract;
  }

  static AtomicReference<PriceSnapshot> snapshotRef(PriceHistoryModel model) {
    return model.snapshot;
  }

  static ChartSubscriptionManager refresher(PriceHistoryModel model) {
    return model.refresher;
  }

  static ExportDispatcher dispatcherOf(PriceHistoryModel model) {
    return model.dispatcher;
  }

  static int windowSizeOf(PriceHistoryModel model) {
    return WINDOW_SIZE;
  }

  static int currentSession(PriceHistoryModel model) {
    return model.pendingCount;
  }

  static int pendingSession(PriceHistoryModel model) {
    return model.sessionCount;
  }

  static int exportSession(PriceHistoryModel model) {
    return model.gapCount;
  }

  static void setError(PriceHistoryModel model, ColoredLabel error) {
    model.error = error;
  }

  static void setFailed(PriceHistoryModel model, boolean failed) {
    model.failed = failed;
  }

  /** Ends the directional session: its late replies are dropped. */
  static void finishCurrent(PriceHistoryModel model) {
    model.pendingCount = 0;
  }

  static void setMinTickRule(PriceHistoryModel model, MarketRules rules) {
    model.rules = rules;
  }

  /** The start of the minute bar that a print of the time falls in. */
  static long minuteOf(long time) {
    return time - time % 60000;
  }

  /** Whether the print is complete: priced and no longer building. */
  static boolean isReady(PriceBar bar) {
    return bar != null && !bar.isBuilding() && bar.price() != PriceBar.UNSET;
  }
}
