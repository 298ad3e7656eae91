package jalrorio;

/**
 * How a combo is priced: as its legs (NORMAL), or with a stock hedge that makes it delta neutral.
 */
public enum PricingMode {
  NORMAL,
  DELTA_NEUTRAL
}
