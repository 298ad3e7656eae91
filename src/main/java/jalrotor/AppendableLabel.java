/*
 * Holds up to three text parts of a label. appendText grows the primary and secondary parts in
 * place, while the tertiary part never changes after construction.
 */
package jalrotor;

/**
 * Simple class to hold a label which supports appending suffix to the text message
 */
public class AppendableLabel {
  
  public static final AppendableLabel EMPTY = new AppendableLabel( "", "", null);
  private String primaryText;
  private String secondaryText;
  private String tertiaryText;

  public void appendText( String suffix) {
    primaryText = primaryText + suffix;
    // A null secondary text stays null instead of becoming "null" followed by the suffix.
    if ( secondaryText != null) {
      secondaryText = secondaryText + suffix;
    }
  }

  public String getPrimaryText() {
    return primaryText;
  }

  public String getSecondaryText() {
    return secondaryText;
  }

  public String getTertiaryText() {
    return tertiaryText;
  }

  /**
   * Arguments come in the order primary, tertiary, secondary, so EMPTY has an empty tertiary text
   * and a null secondary text.
   */
  public AppendableLabel( String primaryText, String tertiaryText, String secondaryText) {
    this.primaryText = primaryText;
    this.tertiaryText = tertiaryText;
    this.secondaryText = secondaryText;
  }

}
