package trader.permticket.interactivebidask;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;

import jutils.UiConstants;

/**
 * The horizontal price ruler under the bid and ask of the interactive bid/mid/ask panel. It spans
 * the spread from the bid (left end) to the ask (right end): the point under the mouse is kept as
 * a ratio of its width, from which the column works out the ruler price.
 */
class TickRuler extends JComponent
{
  /** The number of intervals between the tick marks of the ruler. */
  private static final int TICKS = 10;

  /** The space, in character widths, that each interval of the ruler takes at least. */
  private static final int CHARS_PER_TICK = 2;

  private final InteractiveBidMidAskPanel panel;

  private Font rulerFont;

  // 鼠标所在位置占ruler宽度的比例，没有时为Double.MAX_VALUE
  private double ratio = Double.MAX_VALUE;

  private boolean destroyed;

  TickRuler(InteractiveBidMidAskPanel panel)
  {
    this.panel = panel;
    setOpaque(false);
  }

  /**
   * Sizes the ruler to the font the prices are drawn in.
   */
  void applyFont(Font font)
  {
    if (font == null || font.equals(this.rulerFont))
    {
      return;
    }
    this.rulerFont = font;
    setFont(font);
    revalidate();
  }

  /**
   * @return the width the ruler needs to show its tick marks apart
   */
  int getRulerWidth()
  {
    Font font = this.rulerFont != null ? this.rulerFont : this.panel.getFont();
    if (font == null)
    {
      return 0;
    }
    FontMetrics metrics = getFontMetrics(font);
    return metrics.charWidth('0') * CHARS_PER_TICK * TICKS + InteractiveBidMidAskPanel.MARGIN * 2;
  }

  /**
   * @return where the mouse was last seen on the ruler, from 0 (bid) to 1 (ask); Double.MAX_VALUE
   *         when it is not on it
   */
  double getRatio()
  {
    return this.ratio;
  }

  /**
   * Whether the point, in the ruler's own coordinates, is on the ruler. A hit keeps the point's
   * place along the ruler for getRatio.
   */
  InteractiveBidAskConstants$InteractiveCompId hitTest(int x, int y)
  {
    int width = getWidth() - InteractiveBidMidAskPanel.MARGIN * 2;
    if (this.destroyed || width <= 0 || y < 0 || y > getHeight())
    {
      this.ratio = Double.MAX_VALUE;
      return InteractiveBidAskConstants$InteractiveCompId.NONE;
    }
    int offset = Math.max(0, Math.min(width, x - InteractiveBidMidAskPanel.MARGIN));
    this.ratio = offset / (double) width;
    return InteractiveBidAskConstants$InteractiveCompId.RULER;
  }

  void destroy()
  {
    this.destroyed = true;
    this.ratio = Double.MAX_VALUE;
  }

  @Override
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
    {
      return super.getPreferredSize();
    }
    Font font = this.rulerFont != null ? this.rulerFont : this.panel.getFont();
    int height = font == null ? 8 : getFontMetrics(font).getHeight() / 2 + 2;
    return new Dimension(getRulerWidth(), height);
  }

  @Override
  protected void paintComponent(Graphics g)
  {
    if (this.destroyed)
    {
      return;
    }
    int left = InteractiveBidMidAskPanel.MARGIN;
    int width = getWidth() - left * 2;
    int base = getHeight() - 1;
    if (width <= 0)
    {
      return;
    }
    g.setColor(getForeground() != null ? getForeground() : Color.GRAY);
    g.drawLine(left, base, left + width, base);
    for (int i = 0; i <= TICKS; i++)
    {
      int x = left + width * i / TICKS;
      // The ends and the middle get full-height marks, the others half.
      int top = (i == 0 || i == TICKS || i * 2 == TICKS) ? 0 : getHeight() / 2;
      g.drawLine(x, top, x, base);
    }
    if (this.ratio != Double.MAX_VALUE)
    {
      int x = left + (int) Math.round(width * this.ratio);
      g.setColor(UiConstants.RULER_HIGHLIGHT);
      g.fillRect(x - 1, 0, 3, getHeight());
    }
  }
}
