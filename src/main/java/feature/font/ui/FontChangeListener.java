/*
 * Rebuilds the owning button's cached scale factor and small and large fonts whenever the toolbar
 * font changes, then applies the new toolbar font to the button itself.
 */
package feature.font.ui;

import java.awt.Font;

import jclient.FontListener;

class FontChangeListener implements FontListener {
  final FontSizeAdjustmentButton owner;
  FontChangeListener(FontSizeAdjustmentButton adjustmentButton){
    this.owner = adjustmentButton;
  }
  @Override
  public void onFontChanged(Font font) {
    FontSizeAdjustmentButton.setScaleFactor(owner, FontSizeAdjustmentButton.getFontType().calculateScaleFactor());
    FontSizeAdjustmentButton.setSmallFont(owner, FontSizeAdjustmentButton.getFontType().smallerBoldFont());
    // The large font is 1.3 times the small one; for example, a 10pt small font gives a 13pt large
    // font.
    float large = FontSizeAdjustmentButton.getSmallFont(owner).getSize2D() * 1.3f;
    FontSizeAdjustmentButton.setLargeFont(owner, FontSizeAdjustmentButton.getSmallFont(owner).deriveFont(large));

    owner.setFont(FontSizeAdjustmentButton.getFontType().font());
  }
}
