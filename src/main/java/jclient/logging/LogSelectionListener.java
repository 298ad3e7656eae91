/*
 * Keeps the Open Selected and Export Selected buttons in step with the list selection. Export
 * needs any selection; Open also needs the selected files to total no more than the size limit.
 */
package jclient.logging;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class LogSelectionListener implements ListSelectionListener
{
    final LogViewerDialog dialog;

    LogSelectionListener(final LogViewerDialog lvdDialog)
    {
        dialog = lvdDialog;
    }

	 @Override
     public void valueChanged(final ListSelectionEvent lseEvent)
     {
         // Skips intermediate events while a selection is still changing, so the size check runs
         // once per final selection.
         if (lseEvent.getValueIsAdjusting())
         {
             return;
         }
         final boolean fSelected = !LogViewerDialog.getLogList(dialog).getSelectionModel().isSelectionEmpty();

         final boolean fWithinLimit = fSelected && LogViewerDialog.isWithinSizeLimit(dialog);

         LogViewerDialog.getOpenSelectedAction(dialog).setEnabled(fWithinLimit);

         LogViewerDialog.getExportSelectedAction(dialog).setEnabled(fSelected );         
     }
}
