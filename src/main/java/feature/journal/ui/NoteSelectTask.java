package feature.journal.ui;

import feature.journal.JournalTabEvent;

//a task used to update the content of a NotePresenter from a journal tab
//event, skipped while the presenter's busy flag is set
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
        // The busy flag is checked when the task runs, not when it was scheduled. An event
        // arriving while busy is dropped, not retried.
        if (!jv || !NotePresenter.getBusyFlag(listener.owner).get())
            NotePresenter.showNote(listener.owner, event);
      
    }
}
