package feature.mt.shared.history;

import feature.mt.shared.history.Adjustment.DividendDistributionType;

/**
 * Tests on the distribution types of dividends.
 */
public final class DistributionTypes {

  private DistributionTypes() {
  }

  /** True for a missing type and for NONE. */
  public static boolean isNone(DividendDistributionType type) {
    return type == null || type == DividendDistributionType.NONE;
  }
}
