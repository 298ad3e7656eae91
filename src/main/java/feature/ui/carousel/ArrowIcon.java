/*
 * Paints a square chevron icon for carousel navigation buttons, pointing right or left as fixed at
 * construction. Width and height both report size, which is 0 until setSize is called. paintIcon
 * ignores the x and y it receives and centers the chevron in the component's own bounds. It colors
 * the chevron from one of two UIManager keys according to the button model's enabled state and
 * draws it twice for weight. Once both passes finish, it restores the saved color, stroke,
 * antialiasing hint and transform.
 */
package feature.ui.carousel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.UIManager;

import jutils.Log;

class ArrowIcon implements Icon {
   private final boolean pointsRight;
   private int size;

   public ArrowIcon(boolean pointsRight) {
      this.pointsRight = pointsRight;
   }

   public void setSize(int size) {
      this.size = size;
   }

   @Override
   public int getIconHeight() {
      return this.size;
   }

   @Override
   public int getIconWidth() {
      return this.size;
   }

   @Override
   public void paintIcon(Component c, Graphics g, int x, int y) {
      Graphics2D g2d = (Graphics2D)g;
      // The component must be an AbstractButton, since its model decides the color; any other
      // component throws ClassCastException here.
      ButtonModel model = ((AbstractButton)c).getModel();
      boolean bypass = CarouselPanel.isBypass();
      Color oldColor = g.getColor();
      Stroke oldStroke = g2d.getStroke();
      Object oldAA = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
      // The transform is saved because the drawing loop translates g, and setTransform below
      // undoes those shifts.
      AffineTransform transform = g2d.getTransform();
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      Color iconColor = model.isEnabled()
         ? UIManager.getColor("MosaicUIColors.bot.carousel.selector.background")
         : UIManager.getColor("MosaicUIColors.bot.carousel.selector.disabledBackground");
      g.setColor(iconColor);
      int[] xCoords = new int[3];
      int[] yCoords = new int[3];
      Rectangle bounds = c.getBounds();
      // Top-left of a size-by-size box centered in the component; e.g. size 12 in a 30x30 button
      // gives startX = startY = 15 - 6 = 9.
      int startX = bounds.width / 2 - this.size / 2;
      int startY = bounds.height / 2 - this.size / 2;
      boolean right = this.pointsRight;
      int xOffset;
      arrow: {
         if (!bypass) {
            if (right) {
               // Right-pointing chevron: both ends at one third of the width, tip at two thirds
               // and mid-height. With size 12 and start 9 the points are (13,19), (17,15) and
               // (13,11); integer division truncates each fraction.
               xCoords[0] = startX + this.size / 3;
               yCoords[0] = startY + this.size * 5 / 6;
               xCoords[1] = startX + this.size * 2 / 3;
               yCoords[1] = startY + this.size / 2;
               xCoords[2] = startX + this.size / 3;
               yCoords[2] = startY + this.size / 6;
               xOffset = 1;
               if (!bypass) {
                  break arrow;
               }

               Log.register(new Log[4]);
            }

            // The left-pointing chevron mirrors the right one, with ends at two thirds and tip at
            // one third; its second pass shifts one pixel left, toward the tip.
            xCoords[0] = startX + this.size * 2 / 3;
            yCoords[0] = startY + this.size / 6;
            xCoords[1] = startX + this.size / 3;
            yCoords[1] = startY + this.size / 2;
            xCoords[2] = startX + this.size * 2 / 3;
            yCoords[2] = startY + this.size * 5 / 6;
            xOffset = -1;
            break arrow;
         }

         xOffset = right ? 1 : 0;
      }

      // The chevron is drawn twice, one pixel apart, for a bolder stroke
      for (int i = 0; i < 2; i++) {
         g.drawPolyline(xCoords, yCoords, xCoords.length);
         g.translate(xOffset, 0);
         if (bypass) {
            return;
         }
      }

      g2d.setTransform(transform);
      g2d.setStroke(oldStroke);
      g.setColor(oldColor);
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAA);
   }
}
