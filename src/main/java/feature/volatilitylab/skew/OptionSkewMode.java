package feature.volatilitylab.skew;

/**
 * What a skew chart compares: several expiries of one underlying, one expiry over several days,
 * or the same expiry of several underlyings.
 */
public enum OptionSkewMode {
  MULTIEXPIRY("Multiple Expiries"),
  TIMELAPSE("Time Lapse"),
  COMPARISON("Comparison");

  private final String m_text;

  OptionSkewMode(String text) {
    m_text = text;
  }

  public String getText() {
    return m_text;
  }

  /** The mode's name with what the content picked for it. */
  public String toString(OptionSkewContent content) {
    switch (this) {
      case TIMELAPSE:
        return m_text + " " + content.getSoloExpiryName();
      case COMPARISON:
        return m_text + " " + content.getComparisonContent();
      default:
        return m_text + " " + content.getExpiresSetting();
    }
  }
}
