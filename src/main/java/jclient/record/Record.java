package jclient.record;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import feature.derivatives.PriceRange;

import jclient.Instrument2;
import jclient.MarketSummary;
import jclient.OptionQuote;
import jclient.Quote;
import jclient.TopView;

/**
 * The market data record of a contract: the listeners subscribed to it with the fields they
 * want, and the quotes and summaries the feed published, by keep-alive preference and view.
 * Listeners are told after each publication.
 */
public class Record extends ContractRecord {

  private final Instrument2 contract;
  private final Map<RecordListener, Integer> listeners = new LinkedHashMap<RecordListener, Integer>();
  private final Map<KeepAlivePreference, OptionQuote> quotes = new HashMap<KeepAlivePreference, OptionQuote>();
  private final Map<String, Quote> viewQuotes = new HashMap<String, Quote>();
  private final Map<String, MarketSummary> viewSummaries = new HashMap<String, MarketSummary>();
  private final CttRecord cttRecord = new CttRecord();
  private final RecordFormatter formatter = new RecordFormatter();
  private final java.util.Set<Object> subscribers = new java.util.HashSet<Object>();
  private final Map<Object, java.util.List<Object>> keyedListeners = new HashMap<Object, java.util.List<Object>>();
  private boolean refreshPending;
  private final GenericTickSubscriptions genericTicks;
  /** The tables told when the access level of the record's quote changes (see View.addAccessListener). */
  private final java.util.List<AccessLevelCallback<jclient.Quotable>> accessListeners =
      new java.util.concurrent.CopyOnWriteArrayList<AccessLevelCallback<jclient.Quotable>>();
  private final Map<torlerel.GenericTick, java.util.List<jclient.ClientStateListener>> stateListeners =
      new HashMap<torlerel.GenericTick, java.util.List<jclient.ClientStateListener>>();

  /**
   * A record holds the contract's own quote, the one the feed fills: empty until the feed publishes one.
   */
  public Record(Instrument2 contract) {
    this.contract = contract;
    genericTicks = new GenericTickSubscriptions(contract);
    quotes.put(KeepAlivePreference.AS_IS, contract.quote());
    // the feed publishes into the contract's quote: each publication reaches the record's listeners
    contract.quote().addListener(new RecordListener<Object>() {
      @Override
      public void recordChanged() {
        if (isEnabled()) {
          fireChanged();
        }
      }
    });
  }

  /** The contract's generic ticks (such as market data permission) that listeners subscribed to. */
  public GenericTickSubscriptions getGenericTicks() {
    return genericTicks;
  }

  /** The value of the contract's fixed income generic tick; Double.MAX_VALUE (unset) before it came. */
  public double torleRelValue() {
    Object value = genericTicks.valueOf(torlerel.TorleRelType.FIXED_INCOME_TICK);
    return value instanceof Number ? ((Number) value).doubleValue() : Double.MAX_VALUE;
  }

  public Instrument2 getContract() {
    return contract;
  }

  /** The market maker's depth report of the contract: none violated until one comes. */
  private volatile ViolationFlags violationFlags = new ViolationFlags(false, false);

  public ViolationFlags violationFlags() {
    return violationFlags;
  }

  public void setViolationFlags(ViolationFlags violationFlags) {
    this.violationFlags = violationFlags;
  }

  /** The state of the contract's crossing (CTT) scan, kept with its market data. */
  public CttRecord cttRecord() {
    return cttRecord;
  }

  /** The texts and tooltips shown for the record's orders, by order key. */
  public RecordFormatter formatter() {
    return formatter;
  }

  /**
   * @param listener the listener
   * @param fields the fields it wants, as a bit mask
   */
  public synchronized void addListener(RecordListener listener, int fields) {
    listeners.put(listener, fields);
  }

  public void add(RecordListener listener, int fields) {
    addListener(listener, fields);
  }

  public synchronized void removeListener(RecordListener listener) {
    listeners.remove(listener);
  }

  /**
   * @param listener a listener
   * @return the fields it subscribed, or 0
   */
  public synchronized int fieldsOf(RecordListener listener) {
    Integer f = listeners.get(listener);
    return f == null ? 0 : f;
  }

  /**
   * The quote as read with a keep-alive preference: a reader that accepts the cache falls back to
   * the quote as it stands.
   *
   * @param preference the preference
   * @return the quote; empty before the feed published one
   */
  public synchronized OptionQuote getQuote(KeepAlivePreference preference) {
    OptionQuote q = quotes.get(preference);
    if (q == null && preference == KeepAlivePreference.CACHE_IS_OK) {
      q = quotes.get(KeepAlivePreference.AS_IS);
    }
    return q;
  }

  /**
   * The quote as read with a keep-alive preference, as getQuote gives it.
   */
  public OptionQuote get(KeepAlivePreference preference) {
    return getQuote(preference);
  }

  /**
   * The quote that a row reads under its ticker: the quote of the row's instrument when the
   * ticker is one other than this record's contract, else this record's quote, as it stands.
   */
  public OptionQuote get(Object ticker) {
    if (ticker instanceof Instrument2 && ticker != contract) {
      return ((Instrument2) ticker).getRecord().getQuote(KeepAlivePreference.AS_IS);
    }
    return getQuote(KeepAlivePreference.AS_IS);
  }

  /**
   * The market of the quote read under the key (a keep-alive preference or a row's ticker) as the
   * view shows it.
   */
  public MarketQuote get(TopView view, Object key) {
    OptionQuote quote = key instanceof KeepAlivePreference ? getQuote((KeepAlivePreference) key) : get(key);
    return quote == null ? null : quote.quote(view);
  }

  /**
   * The quote that the subscriber under the key (a table, or a table and its row) reads. A new
   * subscriber waits for the feed's next quote: a refresh is pending until it is published.
   */
  public synchronized OptionQuote subscription(Object key) {
    if (subscribers.add(key)) {
      refreshPending = true;
    }
    return getQuote(KeepAlivePreference.AS_IS);
  }

  /** Ends the subscription under the key. */
  public synchronized void unsubscribe(Object key) {
    subscribers.remove(key);
  }

  /** The rows that listen to the record under the key, to which callers add and remove. */
  public synchronized java.util.List<Object> listeners(Object key) {
    return keyedListeners.computeIfAbsent(key, k -> new java.util.concurrent.CopyOnWriteArrayList<Object>());
  }

  /** Whether a subscriber still waits for the quote that its subscription asked for. */
  public synchronized boolean isRefreshPending() {
    return refreshPending;
  }

  public OptionQuote getRecord(KeepAlivePreference preference) {
    return getQuote(preference);
  }

  /**
   * The quote as read with a keep-alive preference; a quote with no prices before the feed
   * published one.
   */
  public OptionQuote getSnapshot(KeepAlivePreference preference) {
    OptionQuote q = getQuote(preference);
    return q != null ? q : new OptionQuote(contract);
  }

  /** The day's low to high of the quote as it stands; null before the feed published one. */
  public PriceRange getRange() {
    OptionQuote q = getQuote(KeepAlivePreference.AS_IS);
    return q == null ? null : new PriceRange(q.lowPrice(), q.highPrice());
  }

  /**
   * Hands the observers an update with the prices of the quote as it stands, after it was changed
   * in place; REGULAR leaves out the observers that take kept-alive data. API observers are the
   * listeners of the record, as ALL ones are.
   */
  public void notifyObservers(jclient.IRecObservable$Scope scope, jclient.IRecObservable$ObserverType type) {
    RecordListener[] toTell;
    OptionQuote quote;
    synchronized (this) {
      toTell = listeners.keySet().toArray(new RecordListener[0]);
      quote = getQuote(KeepAlivePreference.AS_IS);
    }
    jclient.RecordUpdate update = new jclient.RecordUpdate();
    update.put(MarketDataUnit.BID_PRICE, quote.getBid());
    update.put(MarketDataUnit.ASK_PRICE, quote.getAsk());
    update.put(MarketDataUnit.LAST_PRICE, quote.getLastPrice());
    update.put(MarketDataUnit.CLOSE_PRICE, quote.closePrice());
    for (RecordListener l : toTell) {
      boolean keptAlive = l instanceof KeepAliveListener && ((KeepAliveListener) l).keepAliveAllowed();
      if (type == jclient.IRecObservable$ObserverType.ALL || !keptAlive) {
        l.onRecord(update);
      }
    }
  }

  /**
   * Stores a quote the feed sent and hands the listeners an update with its prices.
   */
  public void publish(KeepAlivePreference preference, OptionQuote quote) {
    RecordListener[] toTell;
    synchronized (this) {
      quotes.put(preference, quote);
      refreshPending = false;
      toTell = listeners.keySet().toArray(new RecordListener[0]);
    }
    jclient.RecordUpdate update = new jclient.RecordUpdate();
    update.put(MarketDataUnit.BID_PRICE, quote.getBid());
    update.put(MarketDataUnit.ASK_PRICE, quote.getAsk());
    update.put(MarketDataUnit.LAST_PRICE, quote.getLastPrice());
    update.put(MarketDataUnit.CLOSE_PRICE, quote.closePrice());
    for (RecordListener l : toTell) {
      l.onRecord(update);
    }
  }

  /**
   * Stores the quote and summary of a view.
   */
  public synchronized void publish(KeepAlivePreference preference, TopView view, Quote quote, MarketSummary summary) {
    viewQuotes.put(key(preference, view), quote);
    viewSummaries.put(key(preference, view), summary);
  }

  private static String key(KeepAlivePreference preference, TopView view) {
    return preference + "/" + view;
  }

  /**
   * @param preference the keep-alive preference to read with
   * @return the record as read with it
   */
  public View forKeepAlive(KeepAlivePreference preference) {
    return new View(preference, null);
  }

  public View withKeepAlive(KeepAlivePreference preference) {
    return forKeepAlive(preference);
  }

  /**
   * @param listener a listener of the record (a row)
   * @return the record as the listener reads it: with the cache where it allows keep-alive
   */
  public View recordFor(RecordListener listener) {
    return forKeepAlive(KeepAlivePreference.resolve(listener));
  }

  /**
   * @param unit the unit (the moving averages of the EMA tick)
   * @return the averages the last EMA tick brought for the contract, or null before one came
   */
  public TickSeries tickSeries(MarketDataUnit unit) {
    torlerel.EmaAccumulator accumulator = torlerel.inject.TickInjector.accumulatorFor(contract.conid());
    return accumulator == null ? null : new TickSeries(accumulator);
  }

  /**
   * The record as read with a keep-alive preference and, once chosen, a view.
   */
  public final class View implements MarketDataRecord {
    private final KeepAlivePreference preference;
    private final TopView view;

    View(KeepAlivePreference preference, TopView view) {
      this.preference = preference;
      this.view = view;
    }

    public View forView(TopView v) {
      return new View(preference, v);
    }

    /** The record the view reads. */
    public ContractRecord build() {
      return Record.this;
    }

    /**
     * @return the record read without a view
     */
    public View defaultView() {
      return new View(preference, null);
    }

    public Quote getQuote() {
      synchronized (Record.this) {
        return viewQuotes.get(key(preference, view));
      }
    }

    /** The quote whose prices the record's listeners read, as read with the view's preference. */
    public OptionQuote getPriceListener() {
      return Record.this.get(preference);
    }

    public MarketSummary getSummary() {
      synchronized (Record.this) {
        return viewSummaries.get(key(preference, view));
      }
    }

    /** The summary's value in the view, null when there is none; the tooltip shows it finer. */
    public Double getDisplayValue() {
      MarketSummary summary = getSummary();
      return summary == null || !OptionQuote.isValid(summary.getValue()) ? null : summary.getValue();
    }

    public Double getDetailValue() {
      return getDisplayValue();
    }

    /** Whether a listener or a subscriber reads the record. */
    public boolean hasSubscriptions() {
      return isSubscribed();
    }

    /** Whether the reader accepts kept-alive data and a listener keeps the record alive. */
    public boolean isKeptAlive() {
      return preference == KeepAlivePreference.CACHE_IS_OK && Record.this.isKeptAlive();
    }

    /** The table hears of each change of the access level of the record's quote. */
    public void addAccessListener(AccessLevelCallback<jclient.Quotable> listener) {
      if (!accessListeners.contains(listener)) {
        accessListeners.add(listener);
      }
    }

    public void removeAccessListener(AccessLevelCallback<jclient.Quotable> listener) {
      accessListeners.remove(listener);
    }
  }

  /**
   * Keeps the listener for a state of the client (a generic tick such as SHUTDOWN): the
   * subscriptions it stands for end when the client reaches that state.
   */
  public synchronized void addListener(torlerel.GenericTick state, jclient.ClientStateListener listener) {
    stateListeners.computeIfAbsent(state, s -> new java.util.ArrayList<jclient.ClientStateListener>()).add(listener);
  }

  public synchronized void removeListener(torlerel.GenericTick state, jclient.ClientStateListener listener) {
    java.util.List<jclient.ClientStateListener> list = stateListeners.get(state);
    if (list != null) {
      list.remove(listener);
    }
  }

  /**
   * Whether market data is enabled for the contract: some listener has subscribed to the record
   * (SizeDisplayType's face value modes).
   */
  public synchronized boolean isEnabled() {
    return !listeners.isEmpty();
  }

  /**
   * Whether the record is kept alive: a listener that allows keep-alive holds it (the
   * portfolio's keep-alive label).
   */
  public synchronized boolean isKeptAlive() {
    for (RecordListener listener : listeners.keySet()) {
      if (listener.keepAliveAllowed()) {
        return true;
      }
    }
    return false;
  }

  /** The quote as read with a keep-alive preference, as getSnapshot gives it. */
  public OptionQuote getData(KeepAlivePreference preference) {
    return getSnapshot(preference);
  }

  /** The quote that a row reads under its ticker, as get(Object) gives it. */
  public OptionQuote getQuote(Object ticker) {
    return ticker instanceof KeepAlivePreference ? getQuote((KeepAlivePreference) ticker) : get(ticker);
  }

  /** Tells every observer that the quote as it stands was changed in place. */
  public void fireChanged() {
    notifyObservers(jclient.IRecObservable$Scope.ALL, jclient.IRecObservable$ObserverType.ALL);
  }

  public void refresh() {
    fireChanged();
  }

  public double getBidPrice() {
    return getSnapshot(KeepAlivePreference.AS_IS).getBid();
  }

  public double getAskPrice() {
    return getSnapshot(KeepAlivePreference.AS_IS).getAsk();
  }

  public double getLastPrice() {
    return getSnapshot(KeepAlivePreference.AS_IS).getLastPrice();
  }

  /** How many levels the contract's market depth holds on each side now. */
  public BookDepth getDepthState() {
    return getDeepBook().toDepth();
  }

  /** The close price and its attributes as the feed sent them, and as the quote shows them. */
  private final CloseRecord closeRecord = new CloseRecord();
  private final CloseRecord closeInfo = new CloseRecord();

  public CloseRecord getCloseRecord() {
    return closeRecord;
  }

  public CloseRecord getCloseInfo() {
    return closeInfo;
  }

  /** The quote that holds the close prices, as getSnapshot gives it. */
  public OptionQuote getClosePrices() {
    return getSnapshot(KeepAlivePreference.AS_IS);
  }

  public void notifyChanged() {
    fireChanged();
  }

  /** The quote as text, which scanner rows show. */
  private final FormattedDocument document = new FormattedDocument();
  /** The trading sessions of a scheduled contract; null until one is set. */
  private volatile jclient.SessionSchedule schedule;

  public FormattedDocument getDocument() {
    return document;
  }

  public void setSchedule(jclient.SessionSchedule schedule) {
    this.schedule = schedule;
    fireChanged();
  }

  public jclient.SessionSchedule getSchedule() {
    return schedule;
  }

  /** Whether a listener or a subscriber reads the record. */
  public synchronized boolean isSubscribed() {
    return !listeners.isEmpty() || !subscribers.isEmpty();
  }

  /** The levels of the contract's market depth (those of the contract's quote), which depth updates are applied to. */
  public DepthRecord getDeepBook() {
    return contract.quote().depth();
  }

  /** The quote that the contract's subscriptions fill: it tells which kinds of data came. */
  public OptionQuote getSubscription() {
    return contract.quote();
  }

  /** The price of the quote as it stands for the use, as its current price data gives it. */
  public double getPrice(jclient.Record.PriceUsage usage) {
    return getSnapshot(KeepAlivePreference.AS_IS).getCurrentPriceData().getPrice(usage);
  }

  /** The quote as read with a keep-alive preference, as getSnapshot gives it, for a simulation to change in place. */
  public OptionQuote properties(KeepAlivePreference preference) {
    return getSnapshot(preference);
  }

  /** The top of the book as the farm last sent it to the contract. */
  public FarmQuote getFarmQuote() {
    OptionQuote q = contract.quote();
    return new FarmQuote(q.getBid(), q.getBidSize(), q.getAsk(), q.getAskSize());
  }

  private final FrozenState frozenState = new FrozenState();

  /** Whether the record shows the data frozen at the close. */
  public FrozenState frozenState() {
    return frozenState;
  }

  /** The frozen state of the record's quote. */
  public final class FrozenState {
    public boolean isFrozen() {
      return getQuote(KeepAlivePreference.AS_IS).isFrozen();
    }

    /**
     * Switches the quote between regular and frozen top of book data: its data is then of the
     * other kind.
     *
     * @param frozen whether the record shows frozen data
     * @param publish whether the quote's listeners are told
     */
    public void setFrozen(boolean frozen, boolean publish) {
      OptionQuote quote = getQuote(KeepAlivePreference.AS_IS);
      quote.setFrozen(frozen);
      quote.setAvailability(false, frozen ? jccp.MarketDataType.TOP : jccp.MarketDataType.FROZEN_TOP);
      quote.setAvailability(true, frozen ? jccp.MarketDataType.FROZEN_TOP : jccp.MarketDataType.TOP);
      if (publish) {
        quote.publish();
      }
    }

    /** Tells the record's listeners that take access levels, and the tables of its rows, that the level changed to the action's. */
    @SuppressWarnings("unchecked")
    public void fireAccessLevelChanged(IAccessLevelListener.Action action) {
      RecordListener[] toTell;
      synchronized (Record.this) {
        toTell = listeners.keySet().toArray(new RecordListener[0]);
      }
      for (RecordListener listener : toTell) {
        if (listener instanceof AccessLevelCallback) {
          ((AccessLevelCallback<Record>) listener).onAccessLevelChanged(Record.this, action);
        }
      }
      for (AccessLevelCallback<jclient.Quotable> listener : accessListeners) {
        listener.onAccessLevelChanged(contract.quote(), action);
      }
    }

    /** Hands the record's observers its quote as it stands (see Record.notifyObservers). */
    public void notifyObservers(jclient.IRecObservable$Scope scope, jclient.IRecObservable$ObserverType type) {
      Record.this.notifyObservers(scope, type);
    }
  }

  /** Undoes add: the listener hears no more of the record. */
  public void remove(RecordListener listener) {
    removeListener(listener);
  }

  /** The record's values by market data unit, as its quotes give them. */
  public RecordValues getMarketData() {
    return new RecordValues(this);
  }

  /** Whether the record is in use: something listens to its data. */
  public synchronized boolean isActive() {
    return !listeners.isEmpty();
  }

  // Asks once for a price of the quote (the cached one when cacheIsOk); the callback runs when it
  // came or the timeout is over, and at once when there is no quote yet.
  public void requestPrice(jclient.PriceType type, jclient.Record.PriceUsage usage, long timeout, Runnable callback, boolean cacheIsOk) {
    OptionQuote quote = getQuote(cacheIsOk ? KeepAlivePreference.CACHE_IS_OK : KeepAlivePreference.AS_IS);
    if (quote == null) {
      callback.run();
      return;
    }
    quote.requestPrice(type, usage, timeout, callback);
  }

  // (phk2) the day's values of the quote
  /**
   * Sets the day's values of the contract's quote at once, as a daily summary brings them: high,
   * low, volume, last, close, last size (negative: none), open and the trading day (yyyyMMdd),
   * which becomes the time of the last trade. The quote's listeners are told, as of a farm's quote.
   */
  public void setValues(double high, double low, int volume, double last, double close, int lastSize, double open, int tradingDay) {
    OptionQuote quote = contract.quote();
    quote.setHigh(high);
    quote.setLow(low);
    quote.setVolume(volume);
    quote.setLast(last);
    quote.setClose(close);
    if (lastSize >= 0) {
      quote.setLastSize(lastSize);
    }
    quote.setOpen(open);
    jutils.CalendarWrapper day = jutils.CalendarWrapper.parse(String.valueOf(tradingDay));
    if (day != null) {
      quote.setLastTimestamp(new TimestampInfo(day.getTimeInMillis() / 1000L, 0L, LastTimestamp.Source.EC_RECIPIENT));
    }
    quote.publish();
  }

  // (phk2) a subscription of the contract to a farm's data, which Instrument2.subscribe opens
  /** A new subscription of the contract to the part of the farm's data of the type; not open yet. */
  public Subscription createSubscription(jccp.MarketDataType type, rallero.TopQuote part) {
    return new Subscription(type, part);
  }

  /**
   * A subscription of the record's contract to a part of the farm's data of a type: opened at
   * the market data farm by Instrument2.subscribe, ended by destroy.
   */
  public final class Subscription extends RecordSubscription {
    private final jccp.MarketDataType type;
    private final rallero.TopQuote part;
    private jclient.SubscriptionKey key;
    private volatile boolean keepAlive;

    Subscription(jccp.MarketDataType type, rallero.TopQuote part) {
      this.type = type;
      this.part = part;
    }

    /** Subscribes the contract at the market data farm, once; keepAlive as the subscriber allows. */
    public synchronized void open(boolean keepAlive) {
      this.keepAlive = keepAlive;
      if (key == null) {
        key = jclient.ClientApp.getInstance().getMarketDataFarm().subscribe(contract, type);
      }
    }

    public synchronized boolean isOpen() {
      return key != null;
    }

    /** Ends the subscription at the farm and opens it again, as the farm then sends its data anew. */
    public synchronized void restart() {
      destroy();
      open(keepAlive);
    }

    @Override
    public synchronized void destroy() {
      if (key != null) {
        jclient.ClientApp.getInstance().getMarketDataFarm().unsubscribe(key);
        key = null;
      }
    }

    @Override
    public boolean keepAliveAllowed() {
      return keepAlive;
    }

    @Override
    public String toString() {
      return contract.getConid() + " " + type + " " + part;
    }
  }

  public feature.market.MarketDataProvider getProvider(TopView view, String exchange) {
    // The record's sizes in the settings' size display mode (normal sizes while no settings are
    // registered); the record holds one contract, so the exchange is the contract's.
    jclient.ClientApp app = jclient.ClientApp.getInstance();
    belvalio.Settings settings = app == null ? null : app.getSettings();
    belvalio.SizeDisplayType type = settings == null ? belvalio.SizeDisplayType.NORMAL : settings.getSizeDisplayType();
    return type.createDisplay(getContract(), KeepAlivePreference.AS_IS, view);
  }

  public synchronized OptionQuote subscribe(RecordListener listener, int fields) {
    // The listener hears the fields it wants and reads the quote under itself as its key.
    addListener(listener, fields);
    return subscription(listener);
  }

  /** The bond book of the contract; null until its first bond quote arrives. */
  private volatile BondBook book;

  public BondBook getBook() {
    return book;
  }

  /** Keeps the bond book the market data gave and tells the record's listeners. */
  public void setBook(BondBook book) {
    this.book = book;
    fireChanged();
  }

  /** The record's listeners, in the order they were added (a copy). */
  public synchronized java.util.List<RecordListener> getListeners() {
    return new java.util.ArrayList<RecordListener>(listeners.keySet());
  }

  /** The access level of the record's data. */
  public AccessLevel getAccessLevel() {
    return new AccessLevel();
  }

  /** The access level of the record's data: setting it tells the listeners that take levels. */
  public final class AccessLevel {
    public void setAccessLevel(IAccessLevelListener.Action action) {
      frozenState.fireAccessLevelChanged(action);
    }
  }

  /** The provider that shows the record's values (its size display), as the portfolio reads it. */
  public feature.market.MarketDataProvider getDataProvider() {
    return getProvider(TopView.REGULAR, getContract() == null ? null : getContract().getExchange());
  }

  private final Map<RecordObserver, RecordListener> observers = new HashMap<RecordObserver, RecordListener>();

  /** The observer hears the record's price with each change, through a listener of the fields. */
  public synchronized void addObserver(RecordObserver observer, int fields) {
    if (!observers.containsKey(observer)) {
      RecordListener listener = new RecordListener() {
        @Override
        public void recordChanged() {
          observer.onRecordPrice(getQuote(KeepAlivePreference.AS_IS));
        }
      };
      observers.put(observer, listener);
      addListener(listener, fields);
    }
  }

  public synchronized void removeObserver(RecordObserver observer) {
    RecordListener listener = observers.remove(observer);
    if (listener != null) {
      removeListener(listener);
    }
  }

  // (phk3) the time of the contract's last trade
  /** Sets the time of the last trade on the contract's quote. */
  public void setLastTrade(TimestampInfo lastTrade) {
    contract.quote().setLastTimestamp(lastTrade);
  }

  /** The exchange that lists the contract, as its definition names it; null before one came. */
  public String listingExchange() {
    elrelin.BatchDefinition definition = getContract() == null ? null : getContract().getDefinition();
    return definition == null ? null : definition.getPrimaryExchange();
  }
}
