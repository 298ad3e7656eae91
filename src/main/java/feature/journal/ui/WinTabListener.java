package feature.journal.ui;

import feature.journal.JournalTabEvent;

import veldaren.wintab.WinTabEvent;
import veldaren.wintab.WinTabEventListener;

import jutils.Log;

//listens for journal tab events and schedules an update of the
//NotePresenter with the event's note
class WinTabListener implements WinTabEventListener
{
    final NotePresenter owner;
    
    WinTabListener(NotePresenter np)
    {
        owner = np;
    }
   
    @Override
    public void handleEvent(WinTabEvent tabEvent)
    {
        boolean jv = JournalView.isActive();
        // In the normal flow only journal tab events are handled. The note update is handed to
        // Log.execute rather than run in this handler.
        if (tabEvent instanceof JournalTabEvent)
        {
            JournalTabEvent jte = (JournalTabEvent)tabEvent;
            Log.execute(new NoteSelectTask(this, jte));
        }
    }
}
