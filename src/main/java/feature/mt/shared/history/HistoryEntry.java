package feature.mt.shared.history;

/**
 * An entry of a dividend history answer.
 */
public class HistoryEntry {
  private final DividendRecord dividend;

  public HistoryEntry(DividendRecord dividend) {
    this.dividend = dividend;
  }

  public DividendRecord getDividend() {
    return dividend;
  }
}
