package feature.volatilitylab.skew;

/**
 * The x axis of a skew chart: the option strikes, or their moneyness (strike over the underlying
 * price), which lets underlyings of different prices be compared.
 */
public enum ChartType {
  STRIKE,
  MONEYNESS
}
