/*
 * Draws a tree-style marker beside a section. The marker is a vertical line at leftOffset plus a
 * 15-pixel horizontal tick level with the middle of the owner's title. The extended flag decides
 * whether the vertical line stops at the tick or runs the full height. The border reserves space
 * only at the bottom, bottomInset pixels, so the marker is drawn over the component's own area.
 */
package trader.extendedentry.attached;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

class MarkerBorder extends AbstractBorder {
     final NewsSection owner;
     private final Color color;
     private final int leftOffset;
     private final int bottomInset;
     private final boolean extended;

     public MarkerBorder(
         final NewsSection owner,
         final Color color,
         final int leftOffset,
         final int bottomInset,
         final boolean extended) {
          this.owner = owner;
          this.color = color;
          this.leftOffset = leftOffset;
          this.bottomInset = bottomInset;
          this.extended = extended;
     }

     @Override
     public void paintBorder(final Component component,
         final Graphics graphics,
         final int x,
         final int y,
         final int x2,
         final int y2) {
          // The caller's colour is saved and restored after drawing, so later painting on the same
          // Graphics is not tinted.
          final Color originalColor = graphics.getColor();
          // middleY is half the title height plus 2; for a 20-pixel title the tick is drawn 12
          // pixels below y.
          final int middleY = NewsSection.getTitle(owner).getHeight() / 2 + 2;

          graphics.setColor(color);
          // The vertical line stops at the title's middle when the flag is set.
          graphics.drawLine(x + leftOffset, y, x + leftOffset,
              y + (extended ? middleY : y2));
          // The tick starts on the vertical line and runs 15 pixels right; with leftOffset 4 and x
          // 0 it spans x 4 to 19.
          graphics.drawLine(x + leftOffset, y + middleY, x + leftOffset + 15,
              y + middleY);
          graphics.setColor(originalColor);
     }

     /**
      * Top, left and right insets are zero, so only the bottom gap affects layout.
      */
     @Override
     public Insets getBorderInsets(final Component component) {
          return new Insets(0, 0, bottomInset, 0);
     }

     /**
      * Fills and returns the given Insets object with the same values as the one-argument form.
      */
     @Override
     public Insets getBorderInsets(final Component component,
         final Insets insets) {
          insets.top = 0;
          insets.left = 0;
          insets.bottom = bottomInset;
          insets.right = 0;

          return insets;
     }

}
