package trader.permticket.interactivebidask;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * The border of a part of the interactive bid/mid/ask panel: a line in the highlight colour while
 * the part is highlighted, nothing otherwise. Its space is kept either way, so that the panel does
 * not move when the highlight comes and goes.
 */
class HighlightBorder extends AbstractBorder
{
  private static final int THICKNESS = 1;

  private static final int ARC = 6;

  // 圆角或直角
  private final boolean rounded;

  private Color highlight;

  HighlightBorder()
  {
    this(true);
  }

  /**
   * @param rounded
   *          whether the line has round corners
   */
  HighlightBorder(boolean rounded)
  {
    this.rounded = rounded;
  }

  /**
   * @param highlight
   *          the colour of the line, null for none
   */
  void setHighlight(Color highlight)
  {
    this.highlight = highlight;
  }

  /** Drops the colour, so the border draws nothing after the panel is gone. */
  void destroy()
  {
    this.highlight = null;
  }

  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  {
    Color color = this.highlight;
    if (color == null)
    {
      return;
    }
    Graphics2D g2 = (Graphics2D) g.create();
    try
    {
      g2.setColor(color);
      if (this.rounded)
      {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.drawRoundRect(x, y, width - 1, height - 1, ARC, ARC);
      } else
      {
        g2.drawRect(x, y, width - 1, height - 1);
      }
    } finally
    {
      g2.dispose();
    }
  }

  @Override
  public Insets getBorderInsets(Component c, Insets insets)
  {
    insets.set(THICKNESS, THICKNESS, THICKNESS, THICKNESS);
    return insets;
  }

  @Override
  public boolean isBorderOpaque()
  {
    return false;
  }
}
