package feature.ui.carousel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out a carousel tile: its button fills the tile inside a padding of half the carousel's
 * font size.
 */
class TileLayout implements LayoutManager {
   private final CarouselPanel carousel;

   TileLayout(CarouselPanel carousel) {
      this.carousel = carousel;
   }

   @Override
   public void addLayoutComponent(String name, Component comp) {
   }

   @Override
   public void removeLayoutComponent(Component comp) {
   }

   private Dimension size(Container parent, boolean minimum) {
      int pad = CarouselPanel.getHalfFontSize(carousel);
      Insets insets = parent.getInsets();
      int w = 0;
      int h = 0;
      for (Component c : parent.getComponents()) {
         if (c.isVisible()) {
            Dimension d = minimum ? c.getMinimumSize() : c.getPreferredSize();
            w = Math.max(w, d.width);
            h = Math.max(h, d.height);
         }
      }
      return new Dimension(w + 2 * pad + insets.left + insets.right, h + 2 * pad + insets.top + insets.bottom);
   }

   @Override
   public Dimension preferredLayoutSize(Container parent) {
      return size(parent, false);
   }

   @Override
   public Dimension minimumLayoutSize(Container parent) {
      return size(parent, true);
   }

   @Override
   public void layoutContainer(Container parent) {
      int pad = CarouselPanel.getHalfFontSize(carousel);
      Insets insets = parent.getInsets();
      int x = insets.left + pad;
      int y = insets.top + pad;
      int w = Math.max(0, parent.getWidth() - insets.left - insets.right - 2 * pad);
      int h = Math.max(0, parent.getHeight() - insets.top - insets.bottom - 2 * pad);
      for (Component c : parent.getComponents()) {
         c.setBounds(x, y, w, h);
      }
   }
}
