/*
 * Toggles the sort popup menu under its button, run later on the event thread by
 * SortButtonListener. A pending flag on the view records that this task opened the menu.
 */
package feature.journal.ui;

class PopupToggleTask implements Runnable
{
    final SortButtonListener listener;
    
    PopupToggleTask(SortButtonListener sbl)
    {
        listener = sbl;
    }
    
    @Override
    public void run()
    {
        boolean jv = JournalView.isInactive();
        boolean v = listener.button.isShowing(); 
        if (!jv)
        {
            if (!v)
                return;
            v = JournalView.getMenu(listener.owner).isVisible();
        }
        // With the view active: a hidden menu with pending false opens and sets pending; a visible
        // menu hides and resets pending; a hidden menu with pending still true only resets
        // pending, so the next press opens it again.
        if (!v)
        {
            if (!jv)
            {
                if (!JournalView.getPending(listener.owner).get())
                { 
                    JournalView.getMenu(listener.owner).show(listener.button, 0, listener.button.getHeight());
                    JournalView.getPending(listener.owner).set(true);
                    return;
                }
                JournalView.getMenu(listener.owner).setVisible(false);
            }
        }
        else
        {
            JournalView.getMenu(listener.owner).setVisible(false);
        }
        JournalView.getPending(listener.owner).set(false);
    }
}
