/*
 * Responds to table-model events for a PageContainer. A whole-table update resets the container.
 * An insert resets it only while the container is active, then refreshes the layout. A delete only
 * refreshes the layout; every other event is ignored.
 */
package jclient.page;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener implements TableModelListener {
   final PageContainer model;

   TableChangeListener(PageContainer model) {
      this.model = model;
   }

   @Override
   public void tableChanged(TableModelEvent event) {
      int[] guard = PageActionBase.currentState();
      // Event types follow TableModelEvent: UPDATE is 0, INSERT is 1 and DELETE is -1.
      int type = event.getType();
      int current = type;
      if (guard != null) {
         // Update covering all rows (0 .. Integer.MAX_VALUE)
         if (current == 0) {
            int firstRow = event.getFirstRow();
            if (guard != null) {
               // Only a whole-table update goes on to handleReset; an update of rows 2 to 4, for
               // instance, returns here with no action.
               if (firstRow != 0) {
                  return;
               }

               firstRow = event.getLastRow();
            }

            if (firstRow != Integer.MAX_VALUE) {
               return;
            }

            PageContainer.handleReset(this.model);
            if (guard != null) {
               return;
            }
         }

         current = type;
      }

      int expected = 1;
      if (guard != null) {
         // Rows inserted
         if (current == expected) {
            PageContainer container = this.model;
            if (guard != null) {
               // An inactive container skips the reset but still has its layout refreshed.
               if (PageContainer.isActive(container)) {
                  PageContainer.handleReset(this.model);
               }

               container = this.model;
            }

            PageContainer.refreshLayout(container);
            if (guard != null) {
               return;
            }
         }

         current = type;
         // Events not handled above reach this point and are compared against DELETE.
         expected = -1;
      }

      // Rows deleted
      if (current == expected) {
         PageContainer.refreshLayout(this.model);
      }
   }
}
