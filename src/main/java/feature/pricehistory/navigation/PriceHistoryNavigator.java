/*
 * Drives time navigation over a price-history tape for one instrument. It keeps the contract,
 * interval, direction and anchor time, turns jumps and steps into time changes on its
 * PriceHistoryModel, and announces the result as TapeNavigationEvents. fireEvent does not notify
 * listeners directly: it posts an EventRunnable through Log.runLater, which comes back through the
 * static dispatch helper to dispatchEvent. NavigatorListener and other package classes reach
 * private state through the static accessors. The static mode field, shared by every instance,
 * switches most methods between their mode 0 path and an alternate one.
 */
package feature.pricehistory.navigation;

import feature.mdbuttons.MarketDataButtons;
import feature.pricehistory.PriceBar;
import feature.pricehistory.PriceSnapshot;
import feature.tape.TapeDirection;
import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;
import feature.tape.navigation.TapeNavigationEvent;

import solleza.data.TapeFilterActionType;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.JFrame;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.TimeNavigable;
import jclient.record.MarketDataUnit;
import jclient.record.SearchAction;

import cybezo.data.ColoredLabel;
import cybezo.settings.ChartWindowConfig;

import jmarketrules.MarketRules;

import belvalio.chart.TapeFilterState;

import veldaren.plaf.buttons.NavigationDirection;

import jutils.CalendarWrapper;
import jutils.Log;

import trader.common.CommandRegistry;
import trader.common.tag.TagType;

import twslaunch.jutils.Checks;
import twslaunch.trader.common.AccountSearchListener;

public class PriceHistoryNavigator
    implements CommandRegistry, TimeNavigable, AccountSearchListener {

  /**
   * Throttle for navigate in mode 0: a call 500 ms or less after the last accepted one is dropped.
   */
  private static final int DIRECTION_DELAY_MS = 500;
  private static final long DEFAULT_TIME = 0;

  private final PriceHistoryModel model;
  private final NavigatorListener modelListener = new NavigatorListener(this);
  private final TapeFilterController filter = new TapeFilterController(this);

  /**
   * Copy-on-write, so dispatchEvent iterates a snapshot and listeners may add or remove themselves
   * during dispatch without a ConcurrentModificationException.
   */
  private final Set<NavigationListener> listeners = new CopyOnWriteArraySet<>();

  private Instrument2 contract;
  private MarketRules minTickRule;

  private long lastTime;
  private long anchorTime;
  private int interval;
  private TapeDirection direction = TapeDirection.TOP_TO_BOTTOM;
  private long lastNavigationTime;
  /**
   * Time of the last jump requested through navigateToTime; stepping and resetting clear it to
   * DEFAULT_TIME.
   */
  private long pendingTime;
  /**
   * Set when a jump could not be issued; setContract replays the jump once a contract is set.
   */
  private boolean pendingRefresh;
  /**
   * Static, so one value governs every navigator, and BarUpdater, NavigatorListener, QueryCallback
   * and QueryManager read it through getMode or getQueryFlags.
   */
  private static int mode;

  public TapeDirection getDirection() {
    return direction;
  }

  /**
   * With mode 0 this is true only when pendingTime equals time: a three-way compare of 0 maps to 1
   * and anything else to 0. With a nonzero mode the raw compare is tested, and -1 has its low bit
   * set, so it is true whenever the two differ.
   */
  public boolean isPendingAfter(long time) {
    int flags = mode;
    long diff = pendingTime - time;
    int cmp = pendingTime < time ? -1 : (pendingTime == time ? 0 : 1);
    if (flags == 0) {
      cmp = cmp == 0 ? 1 : 0;
    }

    return (cmp & 1) != 0;
  }

  public long getQueryTime() {
    return model.queryTime();
  }

  public long getLastBarTime() {
    int flags = mode;
    List<PriceBar> bars = model.bars();
    // In mode 0 a null or empty list yields DEFAULT_TIME; otherwise the time of the list's last
    // element is returned.
    if (flags == 0 && bars == null) {
      return DEFAULT_TIME;
    }
    if (flags == 0 && bars.isEmpty()) {
      return DEFAULT_TIME;
    }
    PriceBar last = bars.get(bars.size() - 1);
    return last.time();
  }

  public ChartWindowConfig getChartConfig() {
    return getFactory().mainFrame().settings().userSettings().chartSettings().chartWindowConfig();
  }

  public List<PriceBar> getBarsFor(Instrument2 knownContract) {
    int flags = mode;
    List<PriceBar> bars = null;
    // In mode 0 bars are returned only for the contract currently shown; for any other contract
    // the caller gets null.
    if (flags != 0 || Instrument2.isSame(contract, knownContract)) {
      bars = model.bars();
    }
    return bars;
  }

  public long getAnchorTime() {
    return anchorTime;
  }

  public void setAnchorTime(long time) {
    this.anchorTime = time;
  }

  public MarketRules getMinTickRule() {
    return minTickRule;
  }

  /**
   * A time later than now is treated as a reset to now. Otherwise the time becomes both anchor and
   * pending target, and the model moves only when a non-empty contract supports queries; if it
   * cannot, or in a nonzero mode, pendingRefresh is set so setContract retries the jump.
   */
  @Override
  public void navigateToTime(long time) {
    int flags = mode;
    long now = CalendarWrapper.nowMillis();
    int tsCompare = time < now ? -1 : (time == now ? 0 : 1);
    if (flags == 0) {
      if (tsCompare > 0) {
        resetToNow();
        return;
      }
      this.anchorTime = time;
      this.pendingTime = time;
      if (!Instrument2.isEmpty(contract) && supportsQuery(contract)) {
        model.setTime(time);
        model.setLastTime(CalendarWrapper.now());
        return;
      }
    }
    pendingRefresh = true;
  }

  private static ClientApp getFactory() {
    return ClientApp.getInstance();
  }

  public long getLastTime() {
    return lastTime;
  }

  public void setLastTime(long lastTime) {
    this.lastTime = lastTime;
  }

  public PriceHistoryNavigator() {
    model = new PriceHistoryModel(this, modelListener);
  }

  public void attach(MarketDataButtons buttons, SearchAction action) {
    model.attach(buttons, action);
  }

  @Override
  public Instrument2 getContract() {
    return contract;
  }

  public int getInterval() {
    return interval;
  }

  public void setInterval(int interval) {
    int flags = mode;
    int action = this.interval;
    // In mode 0 an unchanged interval is a no-op, and the model's own mode decides what follows: a
    // model mode of 0 flips to 1 and causes a jump to the top, while any other value flips to 0
    // and stops after the TAPE_INTERVAL event.
    if (flags == 0) {
      if (action == interval) {
        return;
      }
      this.interval = interval;
      action = model.mode();
    }
    if (flags == 0) {
      action = action == 0 ? 1 : 0;
    }
    model.setInterval(this.interval);
    if (flags == 0) {
      fireEvent(TapeNavigationEvent.EventType.TAPE_INTERVAL);
      if (action == 0) {
        return;
      }
    }
    navigate(NavigationDirection.TO_THE_TOP);
  }

  public void setContract(Instrument2 contract) {
    // getQueryFlags is nonzero exactly when mode is 0, so this branch is the mode 0 path.
    int flags = getQueryFlags();
    int action = Instrument2.isSame(this.contract, contract) ? 1 : 0;
    if (flags != 0) {
      if (action != 0) {
        return;
      }
      // The stored min-tick rule is cleared so NavigatorListener treats the next rule from the
      // model as a change and announces it.
      this.contract = contract;
      this.minTickRule = null;
      model.setContract(contract);
      if (pendingRefresh) {
        // Sign of anchorTime: only an anchor of exactly zero skips the deferred jump; a positive
        // or negative anchor is replayed and the flag cleared.
        int scrollToBottom =
            anchorTime < 0 ? -1 : (anchorTime == 0 ? 0 : 1);
        if (scrollToBottom != 0) {
          navigateToTime(anchorTime);
          pendingRefresh = false;
          return;
        }
      }
      action = model.mode();
    }

    // In mode 0 the jump to the top happens only when the model's mode is positive; in a nonzero
    // mode action is 1 for the same contract and 0 otherwise.
    if (action <= 0) {
      return;
    }
    navigate(NavigationDirection.TO_THE_TOP);
  }

  public void setDirection(TapeDirection direction) {
    int flags = mode;
    // In mode 0 a real change fires DIRECTION followed by TAPE_INTERVAL, and an unchanged
    // direction fires nothing.
    if (flags == 0) {
      if (this.direction == direction) {
        return;
      }
      this.direction = direction;
      fireEvent(TapeNavigationEvent.EventType.DIRECTION);
    }
    fireEvent(TapeNavigationEvent.EventType.TAPE_INTERVAL);
  }

  @Override
  public void destroy() {
    filter.clearFilters();
    listeners.clear();
    model.release();
  }

  public PriceSnapshot getCurrentRow() {
    return model.snapshot();
  }

  public void navigateTo(PriceBar bar) {
    model.setTime(bar.time());
  }

  /**
   * In mode 0 the request needs a non-empty, queryable contract and must clear the throttle
   * window. For example, with the last accepted call at 10000 ms, a call at 10400 is dropped and
   * one at 10600 proceeds. Only accepted calls move the window, so rapid repeats do not extend it.
   */
  public void navigate(NavigationDirection direction) {
    int flags = mode;
    if (flags == 0) {
      if (Instrument2.isEmpty(this.contract)) {
        return;
      }
      if (!supportsQuery(this.contract)) {
        return;
      }
      long windowElapsed = System.currentTimeMillis() - this.lastNavigationTime;
      int windowCompare =
          windowElapsed < DIRECTION_DELAY_MS
              ? -1
              : (windowElapsed == DIRECTION_DELAY_MS ? 0 : 1);
      if (windowCompare <= 0) {
        return;
      }
      this.lastNavigationTime = System.currentTimeMillis();
    }
    switch (direction) {
      case BACKWARD:
        navigateBack();
        return;
      case FORWARD:
        navigateForward();
        return;
      case TO_THE_TOP:
        // lastTime is cleared before resetting so the jump to the top starts without a previous
        // time.
        lastTime = 0;
        resetToNow();
        return;
      default:
        Checks.fail("unknown direction");
        return;
    }
  }

  private void navigateBack() {
    // Clearing the pending target first means isPendingAfter no longer matches an old jump once
    // the user steps.
    pendingTime = DEFAULT_TIME;
    int flags = mode;
    if (flags == 0) {
      if (!canNavigate(NavigationDirection.BACKWARD)) {
        return;
      }
      model.stepBack();
    }
    fireEvent(TapeNavigationEvent.EventType.NAVIGATION_RULES);
  }

  private void navigateForward() {
    pendingTime = DEFAULT_TIME;
    int flags = mode;
    if (flags == 0) {
      if (!canNavigate(NavigationDirection.FORWARD)) {
        return;
      }
      model.stepForward();
    }
    fireEvent(TapeNavigationEvent.EventType.NAVIGATION_RULES);
  }

  public void resetToNow() {
    // Anchor and model time get the same clock reading, then the three navigation events are
    // queued.
    pendingTime = DEFAULT_TIME;
    long now = CalendarWrapper.nowMillis();
    anchorTime = now;
    model.setTime(now);
    fireNavigationEvents();
  }

  /**
   * In mode 0 the answer is true only for a non-empty contract that supports queries and a
   * direction the model reports it can move in. In a nonzero mode it is simply whether the
   * contract is empty.
   */
  public boolean canNavigate(NavigationDirection direction) {
    int flags = mode;
    boolean snapshotOnly = Instrument2.isEmpty(contract);
    if (flags == 0) {
      if (snapshotOnly) {
        return false;
      }
      snapshotOnly = supportsQuery(contract);
    }

    if (flags == 0) {
      if (!snapshotOnly) {
        return false;
      }
      snapshotOnly = this.model.canMove(direction);
    }
    return snapshotOnly;
  }

  public ColoredLabel getLastError() {
    return this.model.label();
  }

  void onTodaysRowUpdated() {
    fireEvent(TapeNavigationEvent.EventType.TODAYS_ROW_UPDATED);
  }

  public void setFilter(TapeFilterActionType type, boolean enabled) {
    filter.setFilter(type, enabled);
  }

  public TapeFilterState getFilterState() {
    return filter.getFilterState();
  }

  public String getDisabledMessage(NavigationDirection direction) {
    String message = null;
    // Only TO_THE_TOP gets a message; other directions return null even when disabled.
    if (direction == NavigationDirection.TO_THE_TOP
        && !canNavigate(direction)) {
      message = TagType.NAVIGATION_UNAVAILABLE.text();
    }
    return message;
  }

  public void addListener(NavigationListener listener) {
    listeners.add(listener);
  }

  public void removeListener(NavigationListener listener) {
    listeners.remove(listener);
  }

  /**
   * A new event with a null second argument is built per dispatch; in a nonzero mode only the
   * first listener in iteration order receives it.
   */
  private void dispatchEvent(TapeNavigationEvent.EventType type) {
    int flags = mode;
    NavigationEvent event = new NavigationEvent(type, null);
    for (NavigationListener listener : this.listeners) {
      listener.onNavigationEvent(event);
      if (flags != 0) {
        break;
      }
    }
  }

  public void requestExport(
      long from, long till, String path, JFrame window) {
    model.requestExport(from, till, path, window);
  }

  public void restart() {
    resetToNow();
    model.restart();
  }

  public void onResultsLoaded() {}

  public void fireEvent(TapeNavigationEvent.EventType event) {
    // Deferred through Log.runLater instead of calling dispatchEvent inline, so listeners do not
    // run within the caller's stack.
    Log.runLater(new EventRunnable(this, event));
  }

  static void dispatch(PriceHistoryNavigator navigator, TapeNavigationEvent.EventType type) {
    navigator.dispatchEvent(type);
  }

  static PriceHistoryModel getModel(PriceHistoryNavigator navigator) {
    return navigator.model;
  }

  static MarketRules getMinTickRule(PriceHistoryNavigator navigator) {
    return navigator.minTickRule;
  }

  static MarketRules setMinTickRule(
      PriceHistoryNavigator navigator, MarketRules rules) {
    navigator.minTickRule = rules;
    return rules;
  }

  static void refreshEvents(PriceHistoryNavigator navigator) {
    navigator.fireNavigationEvents();
  }

  public static void setMode(int mode) {
    PriceHistoryNavigator.mode = mode;
  }

  public static int getMode() {
    return mode;
  }

  /**
   * The nonzero result is only compared against zero by callers; it marks the mode 0 path.
   */
  public static int getQueryFlags() {
    if (getMode() == 0) {
      return 114;
    }
    return 0;
  }

  public static final boolean supportsQuery(Instrument2 contract) {
    int flags = getQueryFlags();
    // A contract with LAST_PRICE permission qualifies; in mode 0 a contract without it can still
    // qualify through midpoint query support.
    boolean supported =
        contract.permissions().marketDataUnits().contains(MarketDataUnit.LAST_PRICE);
    if (flags != 0 && !supported) {
      supported = contract.details().supportsMidpointQuery();
    }
    return supported;
  }

  void fireNavigationEvents() {
    // Queued in this order, so listeners see navigation rules, then interval, then status.
    fireEvent(TapeNavigationEvent.EventType.NAVIGATION_RULES);
    fireEvent(TapeNavigationEvent.EventType.TAPE_INTERVAL);
    fireEvent(TapeNavigationEvent.EventType.STATUS_MESSAGE);
  }

  static {
    if (mode != 0) {
      setMode(21);
    }
  }
}
