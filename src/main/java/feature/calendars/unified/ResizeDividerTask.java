/*
 * Shows or hides the filter panel of a CalendarTile, then may widen the divider to the filter
 * container's preferred width. The compact flag, computed by CalendarTile.applyDividerLayout,
 * decides whether showing the filter also adjusts the divider.
 */
package feature.calendars.unified;

import java.awt.Dimension;

class ResizeDividerTask implements Runnable {

   private final boolean isShowFilterPanel;
   private final boolean isCompactMode;
   final CalendarTile tile;
   
   ResizeDividerTask(final CalendarTile outerInstance, final boolean isShowFilterPanel, final boolean isCompactMode) {
       this.tile = outerInstance;
       this.isShowFilterPanel = isShowFilterPanel;
       this.isCompactMode = isCompactMode;
   }

   @Override
   public void run() {
      int[] A = CalendarState.guard();
      Dimension component1PreferredSize = null;
      int originalDividerLocation = 0;
      // The preferred size and the divider location are captured before the visibility changes,
      // and only on the paths that later compare them.
      if(A == null) {
         if(this.isShowFilterPanel) {
            if(A == null) {
               if(this.isCompactMode) {
                  component1PreferredSize = CalendarTile.filterContainerOf(this.tile).getPreferredSize();
                  originalDividerLocation = CalendarTile.splitPaneOf(this.tile).getDividerLocation();
               }
            }
         }
         else {
            component1PreferredSize = CalendarTile.filterContainerOf(this.tile).getPreferredSize();
            originalDividerLocation = CalendarTile.splitPaneOf(this.tile).getDividerLocation();
         }
      }
      else {
         component1PreferredSize = CalendarTile.filterContainerOf(this.tile).getPreferredSize();
         originalDividerLocation = CalendarTile.splitPaneOf(this.tile).getDividerLocation();
      }
      CalendarTile.viewPanelOf(this.tile).setFilterVisible(this.isShowFilterPanel);

      // With a null guard, showing the filter in non-compact mode returns here. Showing it in
      // compact mode, or hiding it, compares the old divider location with the preferred width.
      int location = this.isShowFilterPanel ? 1 : 0;
      if(A == null) {
         if(location != 0) {
            location = this.isCompactMode ? 1 : 0;
            if(A == null) {
               if(location == 0) {
                  return;
               }
            
               location = originalDividerLocation;
            }
         }
         else {
            location = originalDividerLocation;
         }
      }
      // For example, a divider at 0 with a preferred width of 180 moves to 180, while one at 300
      // is left alone.
      if(location < component1PreferredSize.width) {
         CalendarTile.splitPaneOf(this.tile).setDividerLocation(component1PreferredSize.width);
      }
   }
}
