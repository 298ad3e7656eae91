package feature.optionexercise.data;

import jclient.RecordEvent;
import jclient.record.RecordListener;

class DataLinkListener
    implements RecordListener
{
    final OptionExerciseDataRow owner;

    @Override
    public boolean keepAliveAllowed()
    {
        // Keep-alive is refused for this listener.
        return false;
    }

    @Override
    public void onRecord(RecordEvent event)
    {
        // Record events are handed to the owning row.
        OptionExerciseDataRow.forwardEvent(owner, event);
    }

    DataLinkListener(OptionExerciseDataRow row)
    {
        owner = row;
    }
}
