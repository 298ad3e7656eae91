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
        boolean jv = JournalView.isAltFlow();
        boolean v = listener.button.isShowing(); 
        if (!jv)
        {
            if (!v)
                return;
            v = JournalView.getSortPopup(listener.owner).isVisible();
        }
        if (!v)
        {
            if (!jv)
            {
                if (!JournalView.getPopupShown(listener.owner).get())
                { 
                    JournalView.getSortPopup(listener.owner).show(listener.button, 0, listener.button.getHeight());
                    JournalView.getPopupShown(listener.owner).set(true);
                    return;
                }
                JournalView.getSortPopup(listener.owner).setVisible(false);
            }
        }
        else
        {
            JournalView.getSortPopup(listener.owner).setVisible(false);
        }
        JournalView.getPopupShown(listener.owner).set(false);
    }
}
