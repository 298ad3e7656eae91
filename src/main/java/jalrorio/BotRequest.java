package jalrorio;

/**
 * A kind of combo or strategy panel: its code and the name shown for it.
 */
public class BotRequest {

  private final String code;
  private final String displayName;

  public BotRequest(String code, String displayName) {
    this.code = code;
    this.displayName = displayName;
  }

  public String getCode() {
    return code;
  }

  public String getDisplayName() {
    return displayName;
  }

  @Override
  public String toString() {
    return code;
  }
}
