/*
 * Finds the window that holds a table, and when no PageContainer is registered for that window it
 * passes the table to PageContainer.handleTable. With a non-null state, a table that is in no
 * window is left alone.
 */
package jclient.page;

import java.awt.Component;
import java.awt.Window;

import jclient.CustomTable;

final class TooltipCheckRunnable implements Runnable {
   final CustomTable table;

   TooltipCheckRunnable(CustomTable table) {
      this.table = table;
   }

   @Override
   public void run() {
      int[] guard = PageActionBase.currentState();
      Window window = PageContainer.windowOf((Component) this.table);
      Object found = window;
      if (guard != null) {
         if (found == null) {
            return;
         }

         // The container map is keyed by window, so a table whose window has a container needs no
         // further handling.
         found = PageContainer.containers().get(window);
      }

      if ((PageContainer) found == null) {
         PageContainer.handleTable(this.table);
      }
   }
}
