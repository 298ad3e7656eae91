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
}
