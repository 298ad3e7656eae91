package feature.mt.shared.history;

/**
 * A contract's adjustment history: the adjustments by key, and the spans they apply to.
 */
public class AdjustmentHistory {
  private final AdjustmentEntries entries = new AdjustmentEntries();
  private final AdjustmentGroups groups = new AdjustmentGroups();

  public AdjustmentEntries getEntries() {
    return entries;
  }

  public AdjustmentGroups getGroups() {
    return groups;
  }

  /** Puts the entries back in date order after they changed. */
  public void refresh() {
    entries.sortByDate();
  }

  /** Replaces this history's entries and groups with those of the other. */
  public void setFrom(AdjustmentHistory other) {
    if (other == this) {
      return;
    }
    entries.clear();
    for (AdjustmentEntry entry : other.entries) {
      entries.add(entry);
    }
    groups.clear();
    groups.addAll(other.groups);
    refresh();
    groups.rebuild();
  }

  @Override
  public String toString() {
    return "entries=" + entries + " groups=" + groups;
  }
}
