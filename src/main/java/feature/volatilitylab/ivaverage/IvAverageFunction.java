package feature.volatilitylab.ivaverage;

import feature.volatilitylab.skew.IvPair;

import jutils.Log;

/**
 * The average implied volatility of a strike: the mean of its call and put volatilities where
 * both are valid, the valid one where only one is, and Double.MAX_VALUE where neither is.
 */
public final class IvAverageFunction {

  private static final IvAverageFunction INSTANCE = new IvAverageFunction();

  private IvAverageFunction() {
  }

  public static IvAverageFunction getInstance() {
    return INSTANCE;
  }

  /**
   * The offset and context are those of a function over a series of rows; the average of one
   * pair reads neither.
   */
  public double compute(IvPair pair, int offset, Object context) {
    double call = valueOf(pair.getCallIv());
    double put = valueOf(pair.getPutIv());
    if (Log.isValid(call) && Log.isValid(put)) {
      return (call + put) / 2;
    }
    return Log.isValid(call) ? call : put;
  }

  private static double valueOf(Double iv) {
    return iv == null ? Double.MAX_VALUE : iv.doubleValue();
  }
}
