/*
 * Global AWT listener that keeps the carousel's hover feedback current. It acts only on
 * mouse-click and mouse-move events and finds the CarouselTile containing the event through
 * HotkeyAction.findAncestor. It gives that tile a hand cursor and each other tile the default
 * cursor, then tells the carousel's indicator which tile index to highlight.
 */
package feature.ui.carousel;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.event.AWTEventListener;
import java.util.Iterator;

import pelbetec.HotkeyAction;

class CarouselHotkeyListener implements AWTEventListener {
   final CarouselPanel carousel;

   CarouselHotkeyListener(CarouselPanel carousel) {
      this.carousel = carousel;
   }

   @Override
   public void eventDispatched(AWTEvent event) {
      boolean bypass = CarouselPanel.isBypass();
      int eventId = event.getID();
      // 500 is MOUSE_CLICKED, 503 is MOUSE_MOVED
      if (eventId != 500 && (bypass || eventId != 503)) {
         return;
      }

      // Null when the event did not occur inside a tile; in that case every tile gets the default
      // cursor and the highlight is left unchanged.
      CarouselTile hovered = (CarouselTile)HotkeyAction.findAncestor(CarouselTile.class, event);
      Iterator iterator = CarouselPanel.getTiles(this.carousel).iterator();

      CarouselTile tile;
      while (true) {
         if (iterator.hasNext()) {
            tile = (CarouselTile)iterator.next();
            if (bypass) {
               break;
            }

            if (tile != hovered) {
               tile.setCursor(Cursor.getDefaultCursor());
               continue;
            }

            tile.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            if (!bypass) {
               continue;
            }
         }

         tile = hovered;
         break;
      }

      if (tile != null) {
         // If the hovered tile is not in this carousel's list, indexOf yields -1 and that value is
         // passed on to the indicator.
         int index = CarouselPanel.getTiles(this.carousel).indexOf(hovered);
         CarouselPanel.getIndicator(this.carousel).setHighlightedIndex(index);
      }
   }
}
