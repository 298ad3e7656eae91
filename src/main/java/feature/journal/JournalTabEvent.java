/*
 * Event carrying a journal model event type, with the JournalDataModel as both the event source
 * and the model returned by getModel.
 */
package feature.journal;

import java.util.EventObject;

import veldaren.wintab.WinTabEvent;

public class JournalTabEvent extends EventObject implements WinTabEvent
{
    private final JournalModelEvent$Type type;
    private JournalDataModel model;

    public JournalDataModel getModel() {
        return model;
    }

    public JournalModelEvent$Type getType() {
        return type;
    }

    /**
     * All three WinTabEvent checks report false, so receivers never treat it as a status,
     * EC-change or permissions event.
     */
    @Override
    public boolean isObservingStatusEvent() {
        return false;
    }

    @Override
    public boolean isECChangeEvent() {
        return false;
    }

    @Override
    public boolean isPermissionsEvent() {
        return false;
    }

    public JournalTabEvent(JournalDataModel model, JournalModelEvent$Type eventType) {
		super(model);
		type = eventType;
		this.model = model;
	}
}
