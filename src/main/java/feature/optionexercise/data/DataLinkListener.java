package feature.optionexercise.data;

import jclient.QuoteEvent;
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
        // The quote record that the event comes from is handed to the owning row.
        OptionExerciseDataRow.forwardEvent(owner, (QuoteEvent) event.getSource());
    }

    DataLinkListener(OptionExerciseDataRow row)
    {
        owner = row;
    }
}
