/*
 * After the inherited layout and adjustment, stores a copy of the tearsheet label's icon bounds as
 * a client property on the captioned table view.
 */
package veldaren.table.sparse;

import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;

class TearsheetIconLabelUI
  extends FloatingLabelUI
{
  final CaptionedSparseTable view;
  
  TearsheetIconLabelUI(CaptionedSparseTable view, Rectangle insetsAdjustment)
  {
    super(insetsAdjustment);
    this.view = view;
  }
  
  @Override
  protected String layoutCL(JLabel label, FontMetrics fontMetrics, String text, Icon icon, Rectangle viewRect, Rectangle iconRect, Rectangle textRect)
  {
    int standard = SparseTable.standardMode();
    
    String str = super.layoutCL(label, fontMetrics, text, icon, viewRect, iconRect, textRect);
    int size = iconRect.height;
    // In standard mode the bounds are stored only when the icon has nonzero height and width;
    // otherwise any earlier stored value is kept.
    if (standard != 0)
    {
      if (size == 0) {
        return str;
      }
      size = iconRect.width;
    }
    if (size != 0) {
      this.view.putClientProperty("TEARSHEET_ICON_KEY", new Rectangle(iconRect));
    }
    return str;
  }
}
