package feature.font.ui;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

import veldaren.plaf.IconShape;

/** The plus or minus sign of the font size buttons, sized to the panel's current font size. */
class ArrowIcon implements Icon {
  final FontSizeAdjustmentPanel owner;
  private final IconShape shape;

  ArrowIcon(FontSizeAdjustmentPanel panel, IconShape shape) {
    this.owner = panel;
    this.shape = shape;
  }

  @Override
  public int getIconWidth() {
    return FontSizeAdjustmentPanel.getCurrentSize(owner);
  }

  @Override
  public int getIconHeight() {
    return FontSizeAdjustmentPanel.getCurrentSize(owner);
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    int size = getIconWidth();
    Graphics2D g2d = (Graphics2D) g.create();
    try {
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2d.setColor(c.isEnabled() ? c.getForeground() : c.getBackground().darker());
      g2d.setStroke(new BasicStroke(Math.max(1f, size / 6f)));
      int margin = size / 4;
      int middle = size / 2;
      g2d.drawLine(x + margin, y + middle, x + size - margin, y + middle);
      if (shape == IconShape.PLUS) {
        g2d.drawLine(x + middle, y + margin, x + middle, y + size - margin);
      }
    } finally {
      g2d.dispose();
    }
  }
}
