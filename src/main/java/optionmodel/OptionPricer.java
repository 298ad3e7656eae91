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
}
