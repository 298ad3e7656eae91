package feature.mt.shared.history;

/**
 * The sections of an adjustment response, by the tag that opens each.
 */
public enum AdjustmentType {
  DIVIDEND("dividend"),
  ADJUSTMENT("adjustment"),
  GROUP("group");

  private final String tag;

  AdjustmentType(String tag) {
    this.tag = tag;
  }

  public String getTag() {
    return tag;
  }

  /** The type that the tag opens, or null when it opens none. */
  public static AdjustmentType resolve(String tag) {
    for (AdjustmentType type : values()) {
      if (type.tag.equalsIgnoreCase(tag)) {
        return type;
      }
    }
    return null;
  }
}
