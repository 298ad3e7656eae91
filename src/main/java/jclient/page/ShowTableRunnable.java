/*
 * Deferred call to PageContainer.handleTable for one table; the owning container is kept, but only
 * the table is passed on.
 */
package jclient.page;

import jclient.CustomTable;

class ShowTableRunnable implements Runnable {
   final CustomTable table;
   final PageContainer owner;

   ShowTableRunnable(PageContainer owner, CustomTable table) {
      this.owner = owner;
      this.table = table;
   }

   @Override
   public void run() {
      PageContainer.handleTable(this.table);
   }
}
