/*
 * Mutable state for a single carousel layout pass: the running x position, vertical placement,
 * width caps and edges for content views, and the union of the tile rectangles placed so far.
 * CarouselLayout fills it through the static setters before placing tiles, and placeItem and
 * computeBounds read and advance it. Each setter returns the value it stores.
 */
package feature.ui.carousel;

import java.awt.Rectangle;

class LayoutCursor {
   /**
    * Left edge of the next tile when placing rightward, or its right edge plus one gap when
    * placing leftward.
    */
   private int cursorX;
   private int top;
   /**
    * Y at which the selected tile's content view is placed; stays 0 unless layoutContainer sets
    * it.
    */
   private int bottomEdge;
   private int maxWidth;
   private int availableHeight;
   /**
    * Cap on a content view's width, set to the inner width.
    */
   private int totalWidth;
   /**
    * Inner edges used to clamp content views horizontally.
    */
   private int leftEdge;
   private int rightEdge;
   /**
    * Null until the first addBounds call.
    */
   private Rectangle bounds;

   LayoutCursor() {
   }

   /**
    * The first rectangle is stored by reference and later ones grow it in place with
    * Rectangle.add, so the caller must be finished with that first object before the next
    * addBounds.
    */
   private void includeBounds(Rectangle r) {
      boolean active = CarouselPanel.isActive();
      if (active && this.bounds == null) {
         this.bounds = r;
         return;
      }

      this.bounds.add(r);
   }

   static int setTotalWidth(LayoutCursor cursor, int totalWidth) {
      cursor.totalWidth = totalWidth;
      return totalWidth;
   }

   static int setLeftEdge(LayoutCursor cursor, int leftEdge) {
      cursor.leftEdge = leftEdge;
      return leftEdge;
   }

   static int setRightEdge(LayoutCursor cursor, int rightEdge) {
      cursor.rightEdge = rightEdge;
      return rightEdge;
   }

   static int setMaxWidth(LayoutCursor cursor, int maxWidth) {
      cursor.maxWidth = maxWidth;
      return maxWidth;
   }

   static int setTop(LayoutCursor cursor, int top) {
      cursor.top = top;
      return top;
   }

   static int setBottomEdge(LayoutCursor cursor, int bottomEdge) {
      cursor.bottomEdge = bottomEdge;
      return bottomEdge;
   }

   static int setAvailableHeight(LayoutCursor cursor, int availableHeight) {
      cursor.availableHeight = availableHeight;
      return availableHeight;
   }

   static int setCursorX(LayoutCursor cursor, int cursorX) {
      cursor.cursorX = cursorX;
      return cursorX;
   }

   static Rectangle getBounds(LayoutCursor cursor) {
      return cursor.bounds;
   }

   static int getAvailableHeight(LayoutCursor cursor) {
      return cursor.availableHeight;
   }

   static void addBounds(LayoutCursor cursor, Rectangle r) {
      cursor.includeBounds(r);
   }

   static int getTotalWidth(LayoutCursor cursor) {
      return cursor.totalWidth;
   }

   static int getLeftEdge(LayoutCursor cursor) {
      return cursor.leftEdge;
   }

   static int getRightEdge(LayoutCursor cursor) {
      return cursor.rightEdge;
   }

   static int getBottomEdge(LayoutCursor cursor) {
      return cursor.bottomEdge;
   }

   static int getCursorX(LayoutCursor cursor) {
      return cursor.cursorX;
   }

   static int getMaxWidth(LayoutCursor cursor) {
      return cursor.maxWidth;
   }

   static int getTop(LayoutCursor cursor) {
      return cursor.top;
   }
}
