package jalrorio;

/**
 * A kind of combo or strategy panel: its code and the name shown for it.
 */
public class ComboPanelKind {

  private final String code;
  private final String displayName;
  private final int legCount;

  public ComboPanelKind(String code, String displayName) {
    this(code, displayName, 0);
  }

  /** @param legCount the number of legs the combos of this kind have, 0 when it varies */
  public ComboPanelKind(String code, String displayName, int legCount) {
    this.code = code;
    this.displayName = displayName;
    this.legCount = legCount;
  }

  public String getCode() {
    return code;
  }

  public String getDisplayName() {
    return displayName;
  }

  public boolean isThreeLeg() {
    return legCount == 3;
  }

  @Override
  public String toString() {
    return code;
  }
}
