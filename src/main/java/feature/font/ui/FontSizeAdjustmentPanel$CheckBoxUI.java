/*
 * Checkbox delegate that sizes its padded icon from the panel checkbox's current font, so the box
 * grows and shrinks with the chosen font size.
 */
package feature.font.ui;

import javax.swing.Icon;

import veldaren.plaf.PaddedCheckBoxIcon;
import veldaren.plaf.FontTypeAwareCheckBoxUI;

/* package */ class FontSizeAdjustmentPanel$CheckBoxUI extends FontTypeAwareCheckBoxUI {
  /* package */ final FontSizeAdjustmentPanel owner;

  /* package */ FontSizeAdjustmentPanel$CheckBoxUI(FontSizeAdjustmentPanel adjustmentPanel) {
    super(null);
    this.owner = adjustmentPanel;
  }

  @Override
  public Icon getDefaultIcon() {
    return new PaddedCheckBoxIcon(this);
  }

  @Override
  protected int getIconSize() {
    // The icon is a quarter of the font size using integer division: a 16pt font gives 4, and the
    // padded size adds that to the font size for 20.
    return getFontSize() / 4;
  }

  @Override
  protected int getPaddedSize() {
    return getFontSize() + getIconSize();
  }

  private int getFontSize() {
    return FontSizeAdjustmentPanel.getCheckBox(owner).getFont().getSize();
  }
}
