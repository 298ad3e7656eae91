package feature.calendars.unified.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * A round dot in a colour, such as the colour of an event's source beside its name; filled, or
 * only outlined.
 */
class ColorDot extends JComponent {
   private static final long serialVersionUID = 1L;
   private static final int SIZE = 8;

   private final boolean outlined;
   private Color color;

   ColorDot(UnifiedCalendarPanel panel, boolean outlined) {
      this.outlined = outlined;
      Dimension size = new Dimension(SIZE + 4, SIZE);
      setPreferredSize(size);
      setMaximumSize(size);
   }

   public void setColor(Color color) {
      this.color = color;
      repaint();
   }

   @Override
   protected void paintComponent(Graphics g) {
      if (color == null) {
         return;
      }
      Graphics2D g2 = (Graphics2D) g.create();
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2.setColor(color);
      int y = (getHeight() - SIZE) / 2;
      if (outlined) {
         g2.drawOval(0, y, SIZE - 1, SIZE - 1);
      } else {
         g2.fillOval(0, y, SIZE, SIZE);
      }
      g2.dispose();
   }
}
