package feature.volatilitylab.skew;

import feature.mt.shared.history.AdjustmentRecord;

import java.util.Comparator;

/**
 * Orders a date's adjustments by their date.
 */
class AdjustmentDateComparator implements Comparator<AdjustmentRecord> {
  final DividendAdjustmentCallback callback;

  AdjustmentDateComparator(DividendAdjustmentCallback callback) {
    this.callback = callback;
  }

  @Override
  public int compare(AdjustmentRecord a, AdjustmentRecord b) {
    return String.valueOf(a.getDate()).compareTo(String.valueOf(b.getDate()));
  }
}
