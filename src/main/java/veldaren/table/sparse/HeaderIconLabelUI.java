/*
 * After the inherited layout and adjustment, records where the header label's icon landed as a
 * client property on the captioned table view.
 */
package veldaren.table.sparse;

import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;

class HeaderIconLabelUI
  extends FloatingLabelUI
{
  final CaptionedSparseTable view;
  
  HeaderIconLabelUI(CaptionedSparseTable view, Rectangle insetsAdjustment)
  {
    super(insetsAdjustment);
    this.view = view;
  }
  
  @Override
  protected String layoutCL(JLabel label, FontMetrics fontMetrics, String text, Icon icon, Rectangle viewRect, Rectangle iconRect, Rectangle textRect)
  {
    String str = super.layoutCL(label, fontMetrics, text, icon, viewRect, iconRect, textRect);
    
    int standard = SparseTable.standardMode();
    int size = iconRect.height;
    // In standard mode the icon bounds are stored only when both height and width are nonzero, so
    // a label without an icon leaves any earlier stored value in place.
    if (standard != 0)
    {
      if (size == 0) {
        return str;
      }
      size = iconRect.width;
    }
    if (size != 0) {
      // A copy is stored because iconRect belongs to the caller.
      this.view.putClientProperty("HEADER_ICON_KEY", new Rectangle(iconRect));
    }
    return str;
  }
}
