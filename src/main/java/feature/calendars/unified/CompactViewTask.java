/*
 * Hides the filter panel of a CalendarTile and then fixes the divider. In compact view mode it
 * collapses the divider to zero; otherwise it widens the divider to the filter container's
 * preferred width when the divider is narrower.
 */
package feature.calendars.unified;

import java.awt.Dimension;

class CompactViewTask implements Runnable {
   final CalendarTile tile;
   CompactViewTask(final CalendarTile outerInstance) {
      this.tile = outerInstance;
   }
   @Override
   public void run() {
      int[] A = CalendarState.guard();
      Dimension component1PreferredSize = CalendarTile.filterContainerOf(this.tile).getPreferredSize();
      int originalDividerLocation = CalendarTile.splitPaneOf(this.tile).getDividerLocation();
      CalendarTile.viewPanelOf(this.tile).setFilterVisible(false);
      boolean compact = true;
      if(A == null) {
         compact = this.tile.getContent().getSettings().getViewMode() == UnifiedCalendarContent.ViewMode.COMPACT;
      }
      if(compact) {
         CalendarTile.splitPaneOf(this.tile).setDividerLocation(0);
         if(A == null)
         {
            return;
         }
      }
      
      // For example, a divider at 120 with a preferred width of 200 moves to 200, while one at 250
      // stays.
      if(originalDividerLocation < component1PreferredSize.width)
      {
         CalendarTile.splitPaneOf(this.tile).setDividerLocation(component1PreferredSize.width);
      }
   }
}
