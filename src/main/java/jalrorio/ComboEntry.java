package jalrorio;

/**
 * A combo as the user typed it: its legs as the server's combo key names them
 * ("conid_ratio_action;..."; see jfix.ComboKey).
 */
public class ComboEntry {

  private final String text;

  public ComboEntry(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
