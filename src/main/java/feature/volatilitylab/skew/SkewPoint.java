package feature.volatilitylab.skew;

/**
 * One point of a skew series: a strike, its moneyness (strike over underlying price) as the x
 * value, and the implied volatility there (Double.MAX_VALUE while it has none).
 */
final class SkewPoint {

  private final Double strike;
  private final double moneyness;
  private final double value;
  private final boolean call;

  SkewPoint(Double strike, double moneyness, double value, boolean call) {
    this.strike = strike;
    this.moneyness = moneyness;
    this.value = value;
    this.call = call;
  }

  public Double getStrike() {
    return strike;
  }

  public double getMoneyness() {
    return moneyness;
  }

  public double getValue() {
    return value;
  }

  public boolean isCall() {
    return call;
  }

  @Override
  public String toString() {
    return strike + "@" + moneyness + "=" + value;
  }
}
