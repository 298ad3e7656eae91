/*
 * Turns a combo position into a small line plot. Stock legs become PayoffLeg entries with their
 * quoted price and quantity divided by 100, and option legs use their strike and a flag for right
 * code '0'. The legs are sorted, their distinct prices numbered, and the sum of every leg's
 * getTotal is taken at each number plus one before and one after. The result is stored with its
 * min and max. Painting scales those integers into the padded area between min and max.
 */
package trader.option.combo;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;

import jclient.Record;
import jclient.Instrument2;

import jalrorio.Flags;
import jalrorio.ComboLeg;

import jfix.SecurityType;
import jfix.OrderFormatter;

/**
 * A control to show the at-exp profit-and-loss profile of a combo position.
 */
public class PayoffChart extends JComponent {

  private static final Color lineColor = new Color(106, 0, 0);

  private static final int defaultSize = 70;
  private static final int padding = 5;

  /** The set of points to be shown as a line graph. */
  private int[] points = new int[0];
  /** The minimum value seen in the points. */
  private int minValue;
  /** The maximum value seen in the points. */
  private int maxValue;

  @Override
  public Dimension getPreferredSize() {
    return new Dimension(defaultSize, defaultSize);
  }

  /**
   * Recomputes the plotted points from the given combo definition and repaints.
   */
  public void setPosition(Flags makeOrder) {
    List<PayoffLeg> legs = buildPoints(makeOrder);
    computePoints(legs);
    repaint();
  }

  @Override
  protected void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D) g.create();

    // Clamped to 20..70; for example, a 100x50 component gives width 70 and height 48.
    int width = Math.max(20, Math.min(this.getSize().width - 2, defaultSize));
    int height = Math.max(20, Math.min(this.getSize().height - 2, defaultSize));
    String[] arr$ = OptionComboModel.getKeys();
    int origin = height / 2;
    g2.setColor(getForeground());
    g2.drawLine(0, origin, width, origin);
    g2.drawLine(0, 0, 0, height);
    if (arr$ == null) {
      // A plot needs at least two points; an empty position leaves only the axes.
      if (!(this.points.length <= 1)) {
        drawCurve(g2, width - padding * 2, height - padding * 2, origin);
      }
      g2.dispose();
    }
  }

  private void drawCurve(Graphics2D g2, int width, int height, int origin) {
    int[] points = this.points;
    int minValue = this.minValue;
    String[] arr$ = OptionComboModel.getKeys();
    int maxValue = this.maxValue;
    g2.setStroke(new BasicStroke(1.5f));
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    g2.setColor(lineColor);
    int dx = maxValue;
    int divisor = minValue;
    if (arr$ == null) {
      // Equal min and max draw a flat line, which also avoids dividing by zero when computing dy.
      if (maxValue == minValue) {
        g2.drawLine(0, origin, width, origin);
        return;
      }
      dx = width;
      divisor = points.length - 1;
    }
    // Integer spacing: width 60 with 5 points gives dx 15, and any remainder is left blank on the
    // right.
    dx = (dx / divisor);
    // negative scale so that larger values are drawn higher up
    double dy = (double) (height) / (minValue - maxValue);
    int fromX;
    int fromY;
    fromX = padding;
    fromY =
        (int) ((points[0] - maxValue) * dy) + padding;
    for (int i = 1; i < points.length; i++) {
      int toX = fromX + dx;
      int toY = (int) ((points[i] - maxValue) * dy) + padding;
      g2.drawLine(fromX, fromY, toX, toY);
      fromX = toX;
      fromY = toY;
      if (arr$ != null) break;
    }
  }

  private static List<PayoffLeg> buildPoints(Flags makeOrder)
  {
    String[] arr$ = OptionComboModel.getKeys();
    if (arr$ == null) {
      if (makeOrder == null) {
        // A null or empty position yields no legs, which computePoints turns into an empty plot.
        return Collections.emptyList();
      }
    }
    if (makeOrder.size() == 0) {
      return Collections.emptyList();
    }
    List<PayoffLeg> list3 = new ArrayList<>();
    SecurityType expected;
    SecurityType type;
    for (ComboLeg leg : makeOrder) {
      Instrument2 item = leg.getInstrument();
      if (arr$ == null) {
        if (item == null) continue;
      }
      type = item.getType();
      expected = SecurityType.STOCK;
      if (arr$ == null) {
        if (type == expected) {
          list3.add(new PayoffLeg(leg.getSide() == OrderFormatter.SELL.code(),
              item.getQuote().price(Record.PriceUsage.SHOW_QUOTE), leg.getQuantity() / 100));
        }
        type = item.getType();
        expected = SecurityType.OPTION;
      }
      if (type == expected) {
        list3.add(new PayoffLeg(leg.getSide() == OrderFormatter.SELL.code(),
            item.getStrike(), item.getRightCode() == '0', leg.getQuantity()));
      }
      if (arr$ != null) break;
    }
    return list3;
  }

  private void computePoints(List<PayoffLeg> legs) {
    int ratio = Integer.MAX_VALUE;
    String[] keys = OptionComboModel.getKeys();
    int j = Integer.MIN_VALUE;

    // populate the points that will make up the plot
    if (keys == null) {
      if (legs.isEmpty()) {
        this.points = new int[0];
        return;
      }
    }

    // number the distinct price levels of the sorted legs
    Collections.sort(legs);
    // Starts at -1 so that the first leg opens level 1 unless its price is exactly -1.
    double flip = -1;
    int count = 0;
    for (final PayoffLeg leg : legs) {
      double price = leg.getPrice();
      if (keys == null) {
        if (price != flip) count++;
        // Example: sorted prices 95, 100, 100 and 105 get levels 1, 2, 2 and 3.
        leg.setFilled(count);
        price = leg.getPrice();
      }
      flip = price;
      if (keys != null) break;
    }
    // Two extra points, one before the first level and one after the last; three levels give five
    // points.
    count += 2;
    final int[] perQuantity = new int[count];
    for (int l = 0; l < count; l++) {
      int total = 0;
      if (keys != null) return;
      for (final PayoffLeg leg : legs) {
        total += leg.getTotal(l);
        if (keys != null) break;
      }
      perQuantity[l] = total;
      // ratio and j start at the int extremes, so the first total sets both.
      ratio = Math.min(ratio, total);
      j = Math.max(j, total);
      if (keys != null) break;
    }

    // update the plotted points
    this.maxValue = j;
    this.minValue = ratio;
    this.points = perQuantity;
  }
}
