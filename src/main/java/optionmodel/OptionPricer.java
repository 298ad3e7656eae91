package optionmodel;

/**
 * The option pricing service that the server bridge hands out (IServer.getOptionPricer); outside
 * server mode there is none and DefaultIServer returns null.
 */
public class OptionPricer {

  /**
   * A daily volatility times this factor is the annual one: the models count a year as 365 days.
   */
  public static final double VOL_CONVERSION_FACTOR = Math.sqrt(365.0);

  /** Volatilities are rounded to this step (0.01 of a volatility percent point). */
  private static final double VOLATILITY_STEP = 1e-4;

  private static final OptionPricer INSTANCE = new OptionPricer();

  /**
   * @return the pricer of the application's own rows
   */
  public static OptionPricer getInstance() {
    return INSTANCE;
  }

  /**
   * Prices the position's option: the contract's option model calculates its values anew and the
   * position is recalculated from them. A contract without an option model only recalculates.
   */
  public void price(jclient.Instrument2 contract, jclient.Position position) {
    CalcVisitor model = contract.getCalcVisitor();
    if (model != null) {
      model.calculate(EquityOptionModel.CalculationMode.DIRECT);
    }
    new PositionRefresher(this, position).run();
  }

  /**
   * @return the volatility rounded to {@link #VOLATILITY_STEP} in the side's favour: down for a
   *         buyer, up for a seller
   */
  static double roundForSide(double volatility, boolean isBuy) {
    double steps = volatility / VOLATILITY_STEP;
    // the small tolerance keeps a value already on a step from moving to the next one
    return (isBuy ? Math.floor(steps + 1e-9) : Math.ceil(steps - 1e-9)) * VOLATILITY_STEP;
  }

  /**
   * @return the application the models run in, whose services they look up
   */
  static jclient.ClientApp getContext() {
    return jclient.ClientApp.getInstance();
  }

  /**
   * @return whether manual dividends are in use: some underlying's models take the schedule the
   *         user entered
   */
  public static boolean isManualDividendsEnabled() {
    return getContext().getDividendManager().hasManual();
  }

  /** The views whose options are priced live, as setSubscribed keeps them. */
  private final java.util.Set<Object> subscribers = java.util.Collections.synchronizedSet(new java.util.HashSet<Object>());

  /** Whether the option pricer of the session is there to price. */
  public static boolean isAvailable() {
    return INSTANCE != null;
  }

  /** Prices the options of the view live while subscribed. */
  public void setSubscribed(Object view, boolean subscribed) {
    if (subscribed) {
      subscribers.add(view);
    } else {
      subscribers.remove(view);
    }
  }

  public boolean isSubscribed(Object view) {
    return subscribers.contains(view);
  }

  public void unregister(Object view) {
    subscribers.remove(view);
  }

  /** The analytics requests sent and not answered yet; each handler leaves it with its answer. */
  private final java.util.Set<Object> pendingRequests = java.util.Collections.synchronizedSet(new java.util.HashSet<Object>());

  static java.util.Set<Object> getRegistry(OptionPricer pricer) {
    return pricer.pendingRequests;
  }

  static void releaseHandler(OptionPricer pricer, Object handler) {
    pricer.pendingRequests.remove(handler);
  }

  /**
   * The row's option model takes the answered calculator's values: its listeners are told that
   * they were calculated anew. A calculator without a result leaves the row as it is.
   */
  static void applyRowUpdate(OptionPricer pricer, jclient.Instrument2 row, com.ib.nia.model.Calculator calculator) {
    CalcVisitor model = row.getCalcVisitor();
    if (model != null && calculator.getResult() != null) {
      model.calculate(EquityOptionModel.CalculationMode.DIRECT);
    }
  }

  /** The position is recalculated from its option's new values. */
  static void applyPositionUpdate(OptionPricer pricer, jclient.Position position) {
    new PositionRefresher(pricer, position).run();
  }

  /** The underlying of the position's option is resolved: the option is priced. */
  void onUnderlyingReady(jclient.Instrument2 underlying, jclient.Position position) {
    price(position.getInstrument(), position);
  }

  /**
   * The underlying is resolved: its options' models calculate anew; an underlying without a model
   * is reported.
   */
  void onUnderlyingReady(jclient.Instrument2 underlying, jclient.Reporter reporter) {
    CalcVisitor model = underlying.getCalcVisitor();
    if (model != null) {
      model.calculate(EquityOptionModel.CalculationMode.DIRECT);
    } else {
      reporter.reportError(new com.ib.jolt.ref.contract.ContractID(underlying.contractId()), "no option model");
    }
  }

  /** Told the currencies whose reference data (rate curves) arrived. */
  private final java.util.List<Environment> referenceListeners = new java.util.concurrent.CopyOnWriteArrayList<Environment>();

  void addListener(Environment listener) {
    if (!referenceListeners.contains(listener)) {
      referenceListeners.add(listener);
    }
  }

  void removeListener(Environment listener) {
    referenceListeners.remove(listener);
  }

  /** The reference data of the currency arrived: the listeners hear of it. */
  static void notifyReference(OptionPricer pricer, String currency) {
    for (Environment listener : pricer.referenceListeners) {
      listener.onKey(currency);
    }
  }

  /**
   * The task that prices the options of the currency anew: the models of the known contracts in
   * that currency calculate with its new reference data.
   */
  public Runnable createTask(final String currency) {
    return new Runnable() {
      @Override
      public void run() {
        for (jclient.Instrument2 contract : getContext().getContractCache().getAll()) {
          CalcVisitor model = contract.getCalcVisitor();
          if (model != null && currency.equals(contract.getCurrency())) {
            model.calculate(EquityOptionModel.CalculationMode.DIRECT);
          }
        }
      }
    };
  }

  // ~ Reference data (ReferenceDataListener): rates, dividends and the channels they come by.

  /** The manually entered interest schedules, by currency. */
  private final java.util.Map<String, DividendSchedule2> interestSchedules = new java.util.HashMap<String, DividendSchedule2>();
  /** The interest schedules of the automatic channel, by currency, applied when it is switched to. */
  private final java.util.Map<String, DividendSchedule2> pendingInterests = new java.util.concurrent.ConcurrentHashMap<String, DividendSchedule2>();
  /** The rate curves in effect, by currency. */
  private final java.util.Map<String, com.ib.jolt.ref.interest.RateCurve> rateCurves = new java.util.concurrent.ConcurrentHashMap<String, com.ib.jolt.ref.interest.RateCurve>();
  /** The channel in effect for each currency; AUTO when none was switched to. */
  private final java.util.Map<com.ib.jolt.ref.interest.Currency, com.ib.nia.refstore.ChannelType> currencyChannels = new java.util.concurrent.ConcurrentHashMap<com.ib.jolt.ref.interest.Currency, com.ib.nia.refstore.ChannelType>();
  /** The manual dividend schedules entered, by underlying. */
  private final java.util.Map<SymbolKey, Object> dividendSchedules = new java.util.concurrent.ConcurrentHashMap<SymbolKey, Object>();
  /** The label of the dividend channel of each underlying ("Manual" or "Auto"). */
  private final java.util.Map<SymbolKey, String> channelLabels = new java.util.HashMap<SymbolKey, String>();
  /** The price channel each contract was switched to. */
  private final java.util.Map<com.ib.jolt.ref.contract.ContractID, com.ib.nia.refstore.ChannelType> priceChannels = new java.util.concurrent.ConcurrentHashMap<com.ib.jolt.ref.contract.ContractID, com.ib.nia.refstore.ChannelType>();
  /** The reference contract chosen for each base contract. */
  private final java.util.Map<com.ib.jolt.ref.contract.ContractID, com.ib.nia.refstore.ContractRef> referenceContracts = new java.util.concurrent.ConcurrentHashMap<com.ib.jolt.ref.contract.ContractID, com.ib.nia.refstore.ContractRef>();
  private final IndexMapping indexMapping = new IndexMapping();
  private final ia.dependency.DependencyResolver resolver = new ia.dependency.DependencyResolver();
  private final RiskSinks sinks = new RiskSinks();
  {
    sinks.add(new ia.jalvatra.RiskSink(this));
  }

  /** The session whose services answer the pricer's requests. */
  static jclient.ClientApp session() {
    return getContext();
  }

  /**
   * The interest curve as a schedule: one entry a tenor, dated that many years (of 365 days) from
   * today, its amount the rate in hundredths as the schedule's rate curve reads it back.
   */
  static DividendSchedule2 createInterestSchedule(OptionPricer pricer, com.ib.jolt.ref.interest.InterestSeries curve) {
    DividendSchedule2 schedule = new DividendSchedule2(curve.getCurrency().toString());
    double[] years = curve.getYears();
    double[] rates = curve.getRates();
    long today = OptionModel.today().getTimeInMillis();
    for (int i = 0; i < years.length; i++) {
      Expiry date = new Expiry(new jutils.CalendarWrapper(today + Math.round(years[i] * 365 * 24 * 3600 * 1000L)));
      schedule.addPayment(new feature.dividends.DividendPayment(rates[i] * 100, date, date, date, curve.getCurrency().toString(), false));
    }
    return schedule;
  }

  /** The dividends of the series as payments, each on its ex-date. */
  static java.util.Vector<feature.dividends.DividendPayment> createDividendVector(OptionPricer pricer, com.ib.jolt.ref.dividend.DividendSeries series) {
    java.util.Vector<feature.dividends.DividendPayment> payments = new java.util.Vector<feature.dividends.DividendPayment>();
    for (com.ib.jolt.ref.time.TimeEntry<com.ib.jolt.ref.time.Expiry, com.ib.jolt.ref.dividend.PaymentAmount> entry : series.entries()) {
      Expiry exDate = new Expiry(new jutils.CalendarWrapper(entry.getKey().cal().getTimeInMillis()));
      com.ib.jolt.ref.time.Expiry paid = entry.getValue().getPayDate();
      Expiry payDate = paid == null ? exDate : new Expiry(new jutils.CalendarWrapper(paid.cal().getTimeInMillis()));
      payments.add(new feature.dividends.DividendPayment(entry.getValue().getAmount(), exDate, exDate, payDate, null, series.isSpecial()));
    }
    return payments;
  }

  static java.util.Map<String, DividendSchedule2> interestSchedules(OptionPricer pricer) {
    return pricer.interestSchedules;
  }

  static java.util.Map<String, DividendSchedule2> pendingInterests(OptionPricer pricer) {
    return pricer.pendingInterests;
  }

  /** The manual interest schedules changed: the listeners hear of each of their currencies. */
  static void notifyInterestChanged(OptionPricer pricer) {
    java.util.List<String> currencies;
    synchronized (pricer.interestSchedules) {
      currencies = new java.util.ArrayList<String>(pricer.interestSchedules.keySet());
    }
    for (String currency : currencies) {
      notifyReference(pricer, currency);
    }
  }

  static com.ib.nia.refstore.ChannelType channelTypeOf(OptionPricer pricer, com.ib.jolt.ref.interest.Currency currency) {
    com.ib.nia.refstore.ChannelType channel = pricer.currencyChannels.get(currency);
    return channel == null ? com.ib.nia.refstore.ChannelType.AUTO : channel;
  }

  static java.util.Map<com.ib.jolt.ref.interest.Currency, com.ib.nia.refstore.ChannelType> currencyChannels(OptionPricer pricer) {
    return pricer.currencyChannels;
  }

  /** The rate curves in effect, by currency. */
  public static java.util.Map<String, com.ib.jolt.ref.interest.RateCurve> rateCurves(OptionPricer pricer) {
    return pricer.rateCurves;
  }

  static RiskSinks sinks(OptionPricer pricer) {
    return pricer.sinks;
  }

  static feature.dividends.DividendManager dividendService(OptionPricer pricer) {
    return getContext().getDividendManager();
  }

  static java.util.Map<SymbolKey, Object> dividendSchedules(OptionPricer pricer) {
    return pricer.dividendSchedules;
  }

  static java.util.Map<SymbolKey, String> channelLabels(OptionPricer pricer) {
    return pricer.channelLabels;
  }

  static OptionPricer channelSwitcher(OptionPricer pricer) {
    return pricer;
  }

  static java.util.Map<com.ib.jolt.ref.contract.ContractID, com.ib.nia.refstore.ContractRef> referenceContracts(OptionPricer pricer) {
    return pricer.referenceContracts;
  }

  /** Switches the contract's prices to the channel; the contract's options are priced anew. */
  void switchTo(com.ib.jolt.ref.contract.ContractID contract, com.ib.nia.refstore.ChannelType channel) {
    priceChannels.put(contract, channel);
    jclient.Instrument2 instrument = getContext().getContractCache().get(contract.getConid());
    CalcVisitor model = instrument == null ? null : instrument.getCalcVisitor();
    if (model != null) {
      model.calculate(EquityOptionModel.CalculationMode.DIRECT);
    }
  }

  /** The price channel the contract was switched to; AUTO when none. */
  com.ib.nia.refstore.ChannelType getPriceChannel(com.ib.jolt.ref.contract.ContractID contract) {
    com.ib.nia.refstore.ChannelType channel = priceChannels.get(contract);
    return channel == null ? com.ib.nia.refstore.ChannelType.AUTO : channel;
  }

  IndexMapping indexMapping() {
    return indexMapping;
  }

  ia.dependency.Resolver resolver() {
    return resolver;
  }
}
