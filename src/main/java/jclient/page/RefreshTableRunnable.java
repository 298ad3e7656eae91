/*
 * Deferred call to PageContainer.handleTable for a single table; it holds no other state.
 */
package jclient.page;

import jclient.CustomTable;

final class RefreshTableRunnable implements Runnable {
   final CustomTable table;

   RefreshTableRunnable(CustomTable table) {
      this.table = table;
   }

   @Override
   public void run() {
      PageContainer.handleTable(this.table);
   }
}
