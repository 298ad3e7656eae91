package feature.mt.shared.history;

/**
 * An adjustment under the key that the history files it by.
 */
public class AdjustmentEntry {
  private final String key;
  private final AdjustmentRecord value;

  public AdjustmentEntry(String key, AdjustmentRecord value) {
    this.key = key;
    this.value = value;
  }

  public String getKey() {
    return key;
  }

  public AdjustmentRecord getValue() {
    return value;
  }

  public AdjustmentRecord getAdjustment() {
    return getValue();
  }

  @Override
  public String toString() {
    return key + "=" + value;
  }
}
