/*
 * Runnable that acts only while the parent controller has no panel: it opens a window from a
 * snapshot of the client data store's symbols, then hands a DataRefreshFollowUp for this refresher
 * to Log.invokeLater.
 */
package jalrotor;

import jutils.Log;

class DataRefresher implements Runnable
{
    DataRefresher(final AccountWindowController parentContainer_1)
    {
        this.parentContainer = parentContainer_1;
    }

    @Override
    public void run()
    {
        if (AccountWindowController.panelOf(this.parentContainer) == null)
        {
            this.parentContainer.openWindow( SymbolSnapshot.create( AccountWindowController.clientOf(parentContainer).getDataStore().getSymbols()) );
            Log.invokeLater( new DataRefreshFollowUp(this) );
        }
    }

    final AccountWindowController parentContainer;
}
