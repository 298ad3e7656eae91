/*
 * Mouse listener on the log list that handles a double click by opening or exporting the clicked
 * entry's file, depending on its size.
 */
package jclient.logging;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

class LogClickListener extends MouseAdapter
{
    final LogViewerDialog dialog;

    LogClickListener(final LogViewerDialog lvdDialog)
    {
        dialog = lvdDialog;
    }

	@Override
    public void mouseClicked(final MouseEvent pEvent)
    {
    	// a plain double click opens the log; logs over 10 MB are exported instead
    	int iSelectedIndex = (pEvent.getClickCount() == 2 
    			&& !pEvent.isPopupTrigger() ? LogViewerDialog.getLogList(dialog).getSelectedIndex() : -1);
    	// -1 covers both a click that is not a plain double click and a list with nothing
    	// selected.
    	if ( iSelectedIndex != -1 )
    	{
            // The cast is needed because getLogList returns a raw JList.
            final LogFileEntry lfeEntry = (LogFileEntry) LogViewerDialog.getLogList(dialog).getModel().getElementAt(iSelectedIndex);
            final File fFile = LogFileEntry.getFile(lfeEntry);

            // 10485760 bytes is 10 × 1024 × 1024, the same as the dialog's MAX_LOG_SIZE, so a file
            // of exactly that size still opens.
            if (fFile.length() > 10485760L)
            {
                LogViewerDialog.exportLogs(dialog, new File[]{fFile});
            }
            else
            {
                LogViewerDialog.showLogs( dialog, new File[]{ fFile } );
            }				     
    	}    	
    }
}
