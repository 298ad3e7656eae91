/*
 * Fluent, mutable style for the font size button: a foreground color plus highlighted and bordered
 * flags, which isActive combines with the button's shared mode.
 */
package feature.font.ui;

import java.awt.Color;

public class FontButtonStyle {

  private Color color = Color.WHITE;

  private boolean highlighted = false;

  private boolean bordered = false;

  public boolean isHighlighted() {
    return highlighted;
  }

  public boolean isBordered() {
    return bordered;
  }

  /**
   * With mode null (the default), active means neither highlighted nor bordered; with any mode
   * set, it equals highlighted. For example, highlighted=true and bordered=false give false under
   * null mode.
   */
  public boolean isActive() {
    String mode = FontSizeAdjustmentButton.getMode();
    boolean active = highlighted;
    if (mode == null) {
      active = !highlighted && !bordered;
    }
    return active;
  }

  public FontButtonStyle withColor(Color color) {
    this.color = color;
    return this;
  }

  public FontButtonStyle withHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
    return this;
  }

  public FontButtonStyle withBordered(boolean bordered) {
    this.bordered = bordered;
    return this;
  }

  /**
   * Package-level accessor, so the button can read the color without a public getter.
   */
  static Color colorOf(FontButtonStyle buttonStyle) {
    return buttonStyle.color;
  }
}
