package feature.mt.shared.history;

/**
 * The answer to a contract adjustment request: the dividends and the other adjustments.
 */
public class AdjustmentResponse {
  private final AdjustmentEntries dividends;
  private final AdjustmentEntries adjustments;

  public AdjustmentResponse(AdjustmentEntries dividends, AdjustmentEntries adjustments) {
    this.dividends = dividends;
    this.adjustments = adjustments;
  }

  public AdjustmentEntries getDividends() {
    return dividends;
  }

  public AdjustmentEntries getAdjustments() {
    return adjustments;
  }
}
