/*
 * Lays out a carousel as a row of tiles, with the selected tile's content view beneath them and an
 * index indicator between the two. Size queries sum tile widths plus font-size gaps and stack the
 * tile, indicator and content heights. layoutContainer first reserves vertical space, then places
 * tiles with a LayoutCursor. It starts from the left edge, from the right edge, or outward from a
 * centered selected tile, depending on whether the row fits and which tile is selected. Finally it
 * centers the indicator under the visible part of the row. placeItem and computeBounds share the
 * cursor's running x position and build up the union of placed tiles.
 */
package feature.ui.carousel;

import feature.bot.ui.UiComponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.List;

import jutils.pattern.functor.Function;

class CarouselLayout implements LayoutManager2 {
   final CarouselPanel carousel;

   CarouselLayout(CarouselPanel carousel) {
      this.carousel = carousel;
   }

   @Override
   public void addLayoutComponent(String name, Component comp) {
   }

   @Override
   public void removeLayoutComponent(Component comp) {
   }

   /**
    * Shared by minimum and preferred size; the measurer picks which size of each child is read.
    * Yields 0x0 when isActive is true but not every tile is enabled.
    */
   private Dimension measureLayout(Container parent, Function<Component, Dimension> measurer) {
      boolean active = CarouselPanel.isActive();
      boolean allTilesEnabled = this.carousel.isAllTilesEnabled();
      if (!active || allTilesEnabled) {
         int maxBtnH = !active && allTilesEnabled ? 1 : 0;
         int totalBtnW = 0;
         int maxCntH = 0;
         Iterator iterator = CarouselPanel.getTiles(this.carousel).iterator();
         Dimension dSize;

         while (true) {
            if (iterator.hasNext()) {
               CarouselTile tile = (CarouselTile)iterator.next();
               Dimension tileSize = measurer.apply(tile);
               int tileW = tileSize.width;
               if (active) {
                  // A tile's slot is as wide as the wider of its button and content view; content
                  // heights are tracked separately because only the selected tile's view is shown.
                  if (CarouselTile.getContentView(tile) != null) {
                     Dimension cSize = measurer.apply(CarouselTile.getContentView(tile));
                     tileW = Math.max(cSize.width, tileW);
                     maxCntH = Math.max(maxCntH, cSize.height);
                  }

                  totalBtnW += tileW;
                  maxBtnH = Math.max(maxBtnH, tileSize.height);
                  continue;
               }
            }

            dSize = measurer.apply(CarouselPanel.getIndicator(this.carousel));
            break;
         }

         // Example with zero insets: tiles 100x30 (content 150x40) and 80x30 (no content),
         // indicator 20x8, half font 6, font 12. Width = max(150+80, 20) = 230 and height = 30+8+6
         // = 44, plus 40+6 = 90; one 12-pixel gap then makes the width 242.
         int maxCntW = Math.max(totalBtnW, dSize.width);
         int totalH = maxBtnH + dSize.height + CarouselPanel.getHalfFontSize(this.carousel);
         if (!active) {
            totalH = maxCntH;
         } else if (maxCntH > 0) {
            totalH += maxCntH + CarouselPanel.getHalfFontSize(this.carousel);
         }

         Insets insets = parent.getInsets();
         Dimension result = new Dimension(
            maxCntW + insets.left + insets.right, totalH + insets.top + insets.bottom
         );
         // Gaps of one font size separate neighbouring tiles, matching the step placeItem moves
         // the cursor by.
         if (active && CarouselPanel.getTiles(this.carousel).size() > 1) {
            result.width = result.width + CarouselPanel.getFontSize(this.carousel) * (CarouselPanel.getTiles(this.carousel).size() - 1);
         }

         return result;
      } else {
         return new Dimension(0, 0);
      }
   }

   private static Dimension minimumSizeOf(Component comp) {
      return comp.getMinimumSize();
   }

   @Override
   public Dimension minimumLayoutSize(Container parent) {
      return this.measureLayout(parent, CarouselLayout::minimumSizeOf);
   }

   private static Dimension preferredSizeOf(Component comp) {
      return comp.getPreferredSize();
   }

   @Override
   public Dimension preferredLayoutSize(Container parent) {
      return this.measureLayout(parent, CarouselLayout::preferredSizeOf);
   }

   @Override
   public void layoutContainer(Container parent) {
      boolean bypass = CarouselPanel.isBypass();
      Container target = this.carousel;
      if (!bypass) {
         // Nothing is moved unless every tile is enabled; components then keep their previous
         // bounds.
         if (!this.carousel.isAllTilesEnabled()) {
            return;
         }

         target = parent;
      }

      Insets insets = target.getInsets();
      int availW = parent.getWidth() - insets.left - insets.right;
      // The preferred width is compared with the parent width below to decide whether all tiles fit.
      Dimension prefSize = this.preferredLayoutSize(parent);
      int selIndex = CarouselPanel.getSelectedIndex(this.carousel).get();
      CarouselTile selectedTile = CarouselPanel.getSelectedTile(this.carousel);
      LayoutCursor cursor = new LayoutCursor();
      LayoutCursor.setTotalWidth(cursor, availW);
      LayoutCursor.setLeftEdge(cursor, insets.left);
      LayoutCursor.setRightEdge(cursor, parent.getWidth() - insets.right);
      // A single tile may take at most 60% of the inner width, e.g. 240 of 400.
      LayoutCursor.setMaxWidth(cursor, (int)(availW * 0.6));
      LayoutCursor.setTop(cursor, insets.top);
      Dimension indSize = CarouselPanel.getIndicator(this.carousel).getMinimumSize();
      int maxContentHeight = 0;
      Iterator tiles = CarouselPanel.getTiles(this.carousel).iterator();

      // Finds the tallest content view among enabled tiles so that one strip of that height can be
      // reserved at the bottom for whichever view is shown.
      while (tiles.hasNext()) {
         CarouselTile tile = (CarouselTile)tiles.next();
         if (!bypass && !CarouselTile.isButtonEnabled(tile)) {
            continue;
         }

         UiComponent contentView = CarouselTile.getContentView(tile);
         if (!bypass) {
            if (contentView != null) {
               contentView = CarouselTile.getContentView(tile);
               maxContentHeight = Math.max(contentView.getPreferredSize().height, maxContentHeight);
            }

            continue;
         }

         maxContentHeight = Math.max(contentView.getPreferredSize().height, maxContentHeight);
         break;
      }

      // Example: height 200, zero insets, indicator 8 high, half font 6, tallest content 60. Tiles
      // get 200 - 14 - 66 = 120, the indicator lands at y = 126, and content views start at y =
      // 140.
      int availH = parent.getHeight() - insets.top - insets.bottom;
      if (!bypass) {
         if (indSize.height > 0) {
            availH -= indSize.height + CarouselPanel.getHalfFontSize(this.carousel);
         }

         if (maxContentHeight > 0) {
            availH -= maxContentHeight + CarouselPanel.getHalfFontSize(this.carousel);
            LayoutCursor.setBottomEdge(
               cursor, parent.getHeight() - insets.bottom - maxContentHeight
            );
         }

         LayoutCursor.setAvailableHeight(cursor, availH);
      }

      int tilesX;
      positioned: {
         arranged: {
            fromLeft: {
               // Everything fits or the first tile is selected: lay out from the left edge
               if (!bypass) {
                  if (prefSize.width > parent.getWidth() && selIndex != 0) {
                     break fromLeft;
                  }

                  LayoutCursor.setCursorX(cursor, insets.left);
               }

               for (CarouselTile tile : (List<CarouselTile>)CarouselPanel.getTiles(this.carousel)) {
                  if (bypass) {
                     break arranged;
                  }

                  this.placeItem(tile, cursor, tile == selectedTile, false);
               }

               if (!bypass) {
                  break arranged;
               }
            }

            int lastIndex = CarouselPanel.getTiles(this.carousel).size() - 1;
            fromRight: {
               // The last tile is selected: lay out from the right edge
               int i;
               if (!bypass) {
                  if (selIndex != lastIndex) {
                     break fromRight;
                  }

                  // The cursor starts at the inner right edge and moves left; each tile ends one
                  // font-size gap before it, so a 100-wide tile with font 12 and edge 400 lands at
                  // x = 288.
                  LayoutCursor.setCursorX(cursor, parent.getWidth() - insets.right);
                  i = CarouselPanel.getTiles(this.carousel).size() - 1;
               } else {
                  i = selIndex - lastIndex;
               }

               while (i >= 0) {
                  CarouselTile tile = (CarouselTile)CarouselPanel.getTiles(this.carousel).get(i);
                  if (bypass) {
                     tilesX = i;
                     break positioned;
                  }

                  this.placeItem(tile, cursor, tile == selectedTile, true);
                  i--;
               }

               if (!bypass) {
                  break arranged;
               }
            }

            // Otherwise center the selected tile and lay out its neighbours on both sides
            LayoutCursor centeredCursor = new LayoutCursor();
            // A throwaway cursor measures only the selected tile's width; its x and height stay 0
            // and play no part in the result.
            LayoutCursor.setMaxWidth(centeredCursor, (int)(availW * 0.6));
            LayoutCursor.setTop(centeredCursor, insets.top);
            Rectangle bounds = this.computeBounds(selectedTile, centeredCursor, false);
            // E.g. inner width 400, tile 120, left inset 0: centerX = 140. A tile wider than the
            // inner width starts at the left inset instead.
            int centerX = insets.left + Math.max(0, (availW - bounds.width) / 2);
            LayoutCursor.setCursorX(cursor, centerX);
            this.placeItem(selectedTile, cursor, true, false);
            int ix = CarouselPanel.getSelectedIndex(this.carousel).get() + 1;

            while (true) {
               if (ix < CarouselPanel.getTiles(this.carousel).size()) {
                  CarouselTile tile = (CarouselTile)CarouselPanel.getTiles(this.carousel).get(ix);
                  this.placeItem(tile, cursor, false, false);
                  ix++;
                  if (bypass) {
                     break;
                  }

                  continue;
               }

               // Preceding tiles are then placed leftward from the selected tile's left edge, so
               // the cursor returns to centerX.
               LayoutCursor.setCursorX(cursor, centerX);
               break;
            }

            int i = CarouselPanel.getSelectedIndex(this.carousel).get() - 1;

            while (i >= 0) {
               CarouselTile tile = (CarouselTile)CarouselPanel.getTiles(this.carousel).get(i);
               this.placeItem(tile, cursor, false, true);
               i--;
               if (bypass) {
                  break;
               }
            }
         }

         // Union of all placed tiles; it can extend past either edge when the row is wider than
         // the parent.
         tilesX = LayoutCursor.getBounds(cursor).x;
      }

      // Center the indicator below the visible part of the tiles
      int indRight = Math.min(tilesX + LayoutCursor.getBounds(cursor).width, parent.getWidth() - insets.right);
      // Example: union x -50 and width 500 in a 400-wide parent with zero insets and a 40-wide
      // indicator. The edges clamp to 0 and 400, so indX = (0+400-40)/2 = 180.
      int indLeft = Math.max(tilesX, insets.left);
      // The indicator sits one half-font gap below the tile row, inside the space reserved above
      // the content strip.
      int indY = insets.top + LayoutCursor.getAvailableHeight(cursor) + CarouselPanel.getHalfFontSize(this.carousel);
      int indX = (indLeft + indRight - indSize.width) / 2;
      int w = indSize.width;
      CarouselPanel.getIndicator(this.carousel).setBounds(indX, indY, w, indSize.height);
   }

   /**
    * Positions one tile at the cursor, sizes its content view, and moves the cursor by the tile
    * width plus a font-size gap, leftward when rightSide is set. Disabled tiles are left untouched
    * and do not move the cursor.
    */
   private void placeItem(CarouselTile item, LayoutCursor cursor, boolean isSelected, boolean rightSide) {
      boolean active = CarouselPanel.isActive();
      if (CarouselTile.isButtonEnabled(item)) {
         Rectangle bounds = this.computeBounds(item, cursor, rightSide);
         LayoutCursor.addBounds(cursor, bounds);
         item.setBounds(bounds);
         // Only the selected tile shows its content view, centered under the tile and kept inside the edges
         content: {
            if (active && CarouselTile.getContentView(item) == null) {
               break content;
            }

            Dimension prefSize = CarouselTile.getContentView(item).getPreferredSize();
            int cWidth = isSelected ? 1 : 0;
            if (active) {
               if (!isSelected) {
                  // Content views of unselected tiles are collapsed to an empty rectangle rather
                  // than removed.
                  CarouselTile.getContentView(item).setBounds(0, 0, 0, 0);
                  break content;
               }

               // The content view is centered under the tile, pushed left if it passes the right
               // edge, then clamped to the left edge. Example: tile x 300 and width 80, content
               // 200, edges 0 and 400: it starts at 240, overflows by 40, and so spans 200 to 400.
               cWidth = Math.min(prefSize.width, LayoutCursor.getTotalWidth(cursor));
            }

            int cX = Math.max(bounds.width / 2 + bounds.x - cWidth / 2, LayoutCursor.getLeftEdge(cursor));
            int diff = cWidth + cX - LayoutCursor.getRightEdge(cursor);
            int contentX = diff;
            if (active) {
               if (diff > 0) {
                  cX -= diff;
               }

               contentX = Math.max(cX, LayoutCursor.getLeftEdge(cursor));
            }

            CarouselTile.getContentView(item).setBounds(contentX, LayoutCursor.getBottomEdge(cursor), cWidth, prefSize.height);
            if (!active) {
               CarouselTile.getContentView(item).setBounds(0, 0, 0, 0);
            }
         }

         int step = bounds.width + CarouselPanel.getFontSize(this.carousel);
         if (rightSide) {
            LayoutCursor.setCursorX(cursor, LayoutCursor.getCursorX(cursor) - step);
            if (active) {
               return;
            }
         }

         LayoutCursor.setCursorX(cursor, LayoutCursor.getCursorX(cursor) + step);
      }
   }

   /**
    * Returns null for a disabled tile. The width is the larger of the button's minimum width and
    * the content view's preferred width, capped at the cursor's max width; the height is the
    * cursor's available height.
    */
   private Rectangle computeBounds(CarouselTile item, LayoutCursor cursor, boolean rightSide) {
      boolean bypass = CarouselPanel.isBypass();
      if (bypass || CarouselTile.isButtonEnabled(item)) {
         int width = item.getMinimumSize().width;
         if (!bypass) {
            if (CarouselTile.getContentView(item) != null) {
               width = Math.max(CarouselTile.getContentView(item).getPreferredSize().width, width);
            }

            width = Math.min(LayoutCursor.getMaxWidth(cursor), width);
         }

         int available_height = LayoutCursor.getAvailableHeight(cursor);
         int available_x = LayoutCursor.getCursorX(cursor);
         if (!bypass) {
            if (rightSide) {
               // Right-to-left placement treats cursorX as the right edge plus one gap, so the
               // tile ends one font size before it.
               available_x -= width;
               available_x -= CarouselPanel.getFontSize(this.carousel);
            }
         } else {
            available_x = rightSide ? 1 : 0;
         }

         return new Rectangle(available_x, LayoutCursor.getTop(cursor), width, available_height);
      } else {
         return null;
      }
   }

   @Override
   public void addLayoutComponent(Component comp, Object constraints) {
   }

   @Override
   public Dimension maximumLayoutSize(Container target) {
      // Maximum size equals preferred size, so the carousel never asks to grow beyond it.
      return this.preferredLayoutSize(target);
   }

   @Override
   public float getLayoutAlignmentX(Container target) {
      return 0.5F;
   }

   @Override
   public float getLayoutAlignmentY(Container target) {
      return 0.5F;
   }

   @Override
   public void invalidateLayout(Container target) {
   }
}
