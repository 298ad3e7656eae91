package feature.mt.shared.history;

/**
 * A span of a contract's history that adjustments apply to, from a start date to an end date
 * (yyyyMMdd); "-1" leaves that side open.
 */
public class AdjustmentGroup {
  public static final String OPEN = "-1";

  private final String startDate;
  private final String endDate;

  public AdjustmentGroup(String startDate, String endDate) {
    this.startDate = startDate == null ? OPEN : startDate;
    this.endDate = endDate == null ? OPEN : endDate;
  }

  public String getStartDate() {
    return startDate;
  }

  public String getEndDate() {
    return endDate;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AdjustmentGroup)) {
      return false;
    }
    final AdjustmentGroup other = (AdjustmentGroup) o;
    return startDate.equals(other.startDate) && endDate.equals(other.endDate);
  }

  @Override
  public int hashCode() {
    return startDate.hashCode() * 31 + endDate.hashCode();
  }

  @Override
  public String toString() {
    return startDate + ".." + endDate;
  }
}
