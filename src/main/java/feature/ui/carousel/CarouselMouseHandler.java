/*
 * Mouse listener for carousel tiles: entering a tile shows a hand cursor, leaving restores the
 * default, and releasing the button selects the tile under it.
 */
package feature.ui.carousel;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

class CarouselMouseHandler extends MouseAdapter {
   final CarouselPanel carousel;

   CarouselMouseHandler(CarouselPanel carousel) {
      this.carousel = carousel;
   }

   @Override
   public void mouseEntered(MouseEvent e) {
      // The event source must be a JComponent; the handler casts it without checking.
      JComponent comp = (JComponent)e.getSource();
      boolean bypass = CarouselPanel.isActive();
      // With isActive true, the tile that is already selected gets no hand cursor.
      if (!bypass || comp != CarouselPanel.getSelectedTile(this.carousel)) {
         // The hand cursor marks the tile as clickable.
         comp.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      }
   }

   @Override
   public void mouseExited(MouseEvent e) {
      JComponent comp = (JComponent)e.getSource();
      comp.setCursor(Cursor.getDefaultCursor());
   }

   @Override
   public void mouseReleased(MouseEvent e) {
      JComponent comp = (JComponent)e.getSource();
      // Selection happens on release, not press; a source that is not a CarouselTile is ignored.
      if (comp instanceof CarouselTile) {
         this.carousel.selectTile((CarouselTile)comp);
      }
   }
}
