package feature.journal.ui;

import feature.journal.JournalTabEvent;

//a task used to update the content of a NotePresenter from a journal tab
//event, skipped once the presenter is destroyed
class NoteSelectTask implements Runnable
{
    final JournalTabEvent event;
    final WinTabListener listener;
    NoteSelectTask(WinTabListener wtl, JournalTabEvent te)
    {
        listener = wtl;
        event = te;
    }
    
    @Override
    public void run()
    {
        boolean jv = JournalView.isActive();
        // The destroyed flag is checked when the task runs, not when it was scheduled.
        if (!jv || !NotePresenter.getDestroyed(listener.owner).get())
            NotePresenter.handleEventFor(listener.owner, event);
      
    }
}
