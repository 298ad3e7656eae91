package feature.ui.carousel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * The page dots under the carousel's tiles: one dot a tile, the selected tile's dot filled, the
 * dot of the tile under the pointer drawn in the highlight colour. Dots are sized from the font.
 */
class CarouselIndicator extends JComponent {
   private static final long serialVersionUID = 1L;

   private final CarouselPanel carousel;
   private final int count;
   private int highlightedIndex = -1;

   CarouselIndicator(CarouselPanel carousel, int count) {
      this.carousel = carousel;
      this.count = count;
      setOpaque(false);
   }

   /** The tile under the pointer, or -1 for none. */
   public void setHighlightedIndex(int index) {
      if (highlightedIndex != index) {
         highlightedIndex = index;
         repaint();
      }
   }

   public int getHighlightedIndex() {
      return highlightedIndex;
   }

   private int dotSize() {
      return getFont() == null ? 6 : Math.max(4, getFont().getSize() / 2);
   }

   @Override
   public Dimension getMinimumSize() {
      if (count <= 1) {
         return new Dimension(0, 0);
      }
      int dot = dotSize();
      Insets insets = getInsets();
      return new Dimension(count * dot + (count - 1) * dot + insets.left + insets.right,
            dot + insets.top + insets.bottom);
   }

   @Override
   public Dimension getPreferredSize() {
      return getMinimumSize();
   }

   private static Color color(String key, Color fallback) {
      Color c = UIManager.getColor(key);
      return c == null ? fallback : c;
   }

   @Override
   protected void paintComponent(Graphics g) {
      if (count <= 1) {
         return;
      }
      Graphics2D g2 = (Graphics2D) g.create();
      try {
         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
         int dot = dotSize();
         Insets insets = getInsets();
         int y = insets.top + (getHeight() - insets.top - insets.bottom - dot) / 2;
         int x = insets.left + (getWidth() - insets.left - insets.right - getMinimumSize().width) / 2;
         int selected = CarouselPanel.getSelectedIndex(carousel).get();
         Color primary = color("MosaicUIColors.bot.buttonBorderPrimary", getForeground());
         Color other = color("MosaicUIColors.bot.tile.background", Color.GRAY);
         for (int i = 0; i < count; i++) {
            g2.setColor(i == selected || i == highlightedIndex ? primary : other);
            if (i == selected) {
               g2.fillOval(x, y, dot, dot);
            } else {
               g2.drawOval(x, y, dot - 1, dot - 1);
            }
            x += 2 * dot;
         }
      } finally {
         g2.dispose();
      }
   }
}
