package feature.mt.shared.history;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a dividend history request: its entries, in the order they came.
 */
public class HistoryResult {
  private final List<HistoryEntry> entries = new ArrayList<HistoryEntry>();

  public List<HistoryEntry> getEntries() {
    return entries;
  }
}
