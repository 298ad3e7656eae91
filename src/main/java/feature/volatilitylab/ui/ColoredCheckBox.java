package feature.volatilitylab.ui;

import java.awt.Color;

import javax.swing.JCheckBox;

/**
 * A check box whose text is drawn in a given color, so that it shows on the dark panels of the
 * labs; the color stays when the look and feel is updated.
 */
public class ColoredCheckBox extends JCheckBox {

  private final Color textColor;

  public ColoredCheckBox(String text, Color textColor) {
    super(text);
    this.textColor = textColor;
    setForeground(textColor);
  }

  @Override
  public void updateUI() {
    super.updateUI();
    if (textColor != null) {
      setForeground(textColor);
    }
  }
}
