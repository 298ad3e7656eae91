/*
 * Lays out a label as usual, then moves and resizes the computed view, icon and text rectangles in
 * place by a stored adjustment rectangle. The arithmetic lives in adjustInsets, which is public
 * and static and works on any set of rectangles.
 */
package veldaren.table.sparse;

import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;

import veldaren.plaf.JtsLabelUI;

public class FloatingLabelUI
  extends JtsLabelUI
{
  /**
   * x and y shift the rectangles, and width and height are added to their sizes; if it is null,
   * standard mode applies no change.
   */
  private Rectangle m_insetsAdjustment;
  
  public void setInsetsAdjustment(Rectangle insetsAdjustment)
  {
    this.m_insetsAdjustment = insetsAdjustment;
  }
  
  /** Same as setInsetsAdjustment: the name some callers use. */
  public void setOffset(Rectangle offset)
  {
    setInsetsAdjustment(offset);
  }
  
  public FloatingLabelUI(Rectangle insetsAdjustment)
  {
    this.m_insetsAdjustment = insetsAdjustment;
  }
  
  @Override
  protected String layoutCL(JLabel label, FontMetrics fontMetrics, String text, Icon icon, Rectangle viewRect, Rectangle iconRect, Rectangle textRect)
  {
    // The adjustment runs after the parent layout, so it works on the final rectangles.
    String str = super.layoutCL(label, fontMetrics, text, icon, viewRect, iconRect, textRect);
    adjustInsets(this.m_insetsAdjustment, viewRect, iconRect, textRect);
    return str;
  }
  
  // Grows and shifts the laid-out rectangles by the adjustment rectangle
  public static void adjustInsets(Rectangle adjustment, Rectangle viewRect, Rectangle iconRect, Rectangle textRect)
  {
    int standard = SparseTable.standardMode();
    if (standard != 0)
    {
      // Standard mode skips the change when there is no adjustment, when the view is 1 pixel or
      // less in either direction, or when adding the adjustment would leave it at 1 or less.
      // Example: a 100x20 view with adjustment x=-2, y=1, width=4, height=-2 becomes 104x18, moved
      // 2 left and 1 down.
      if ((adjustment == null) || (viewRect.width <= 1) || (viewRect.height <= 1)
          || (viewRect.width + adjustment.width <= 1) || (viewRect.height + adjustment.height <= 1)) {
        return;
      }
    }
    else if (adjustment.width <= 1)
    {
      return;
    }
    viewRect.width += adjustment.width;
    viewRect.height += adjustment.height;
    viewRect.x += adjustment.x;
    viewRect.y += adjustment.y;
    if (standard == 0)
    {
      iconRect.y += adjustment.y;
      return;
    }
    // The icon only moves and keeps its size, while the text area both moves and grows; null
    // rectangles are left alone.
    if (iconRect != null)
    {
      iconRect.x += adjustment.x;
      iconRect.y += adjustment.y;
    }
    if (textRect != null)
    {
      textRect.width += adjustment.width;
      textRect.height += adjustment.height;
      textRect.x += adjustment.x;
      textRect.y += adjustment.y;
    }
  }
}
