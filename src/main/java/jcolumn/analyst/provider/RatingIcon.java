package jcolumn.analyst.provider;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.RenderingHints;

import javax.swing.JComponent;

import jutils.Log;

import trader.common.ComponentFactory;

/**
 * Disc-shaped rating marker. Its diameter is the component width, so it should be laid out square.
 */
class RatingIcon extends JComponent {

  /** Color of the outer disc. */
  private Color fillColor = Color.GRAY;
  /** Paint of the inner disc. */
  private Paint ringPaint = Color.BLACK;

  private RatingIcon() {}

  RatingIcon(IconAccess access) {
    this();
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2d = (Graphics2D)g;
    // Save rendering hints and apply the shared ones
    RenderingHints oldRH = g2d.getRenderingHints();
    g2d.setRenderingHints(ComponentFactory.createRenderingHints());
    // Paint icon
    drawIcon(g2d);
    // Restore old rendering hints
    g2d.setRenderingHints(oldRH);
    if (Log.current() != null) {
      AbstractRatingColumn.setOptions(new Log[5]);
    }
  }

  /** Paints icon to the graphics context. */
  private void drawIcon(Graphics2D g) {
    Insets i = getInsets();
    Color oldColor = g.getColor();
    g.setColor(fillColor);
    g.translate(i.left, i.top);
    // Height is not used. Width 12 gives a 12-pixel outer disc and a 10-pixel inner one at (1,1),
    // leaving a one-pixel fillColor edge.
    int dia = getWidth();
    g.fillOval(0, 0, dia, dia);
    g.setPaint(ringPaint);
    g.fillOval(1, 1, dia - 2, dia - 2);
    g.setColor(oldColor);
    g.translate(-i.left, -i.top);
  }

  /** Sets the color of the outer disc. */
  static Color setFillColor(RatingIcon icon, Color color) {
    icon.fillColor = color;
    return color;
  }

  /** Sets the paint of the inner disc. */
  static Paint setRingPaint(RatingIcon icon, Paint paint) {
    icon.ringPaint = paint;
    return paint;
  }
}
