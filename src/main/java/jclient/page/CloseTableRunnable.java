/*
 * Wraps one call to PageContainer.handleTable for a table, so that WindowObserver can queue it
 * with Log.runLater once its container scan ends.
 */
package jclient.page;

import jclient.CustomTable;

class CloseTableRunnable implements Runnable {
   final CustomTable table;
   final WindowObserver window;

   CloseTableRunnable(WindowObserver window, CustomTable table) {
      this.window = window;
      this.table = table;
   }

   @Override
   public void run() {
      PageContainer.handleTable(this.table);
   }
}
