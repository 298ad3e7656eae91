package feature.probabilitylab.model;

import veldaren.wintab.WinTabEvent;

/**
 * A change of a probability lab's model, as its tab and the tab's host are told of it.
 */
public class ProbabilityLabEvent extends ModelEvent implements WinTabEvent {

    private static final long serialVersionUID = 1L;

    private final ProbabilityLabEvent$Type type;

    public ProbabilityLabEvent(Object source, ProbabilityLabEvent$Type type) {
        super(source);
        this.type = type;
    }

    public ProbabilityLabEvent$Type getType() {
        return type;
    }

    @Override
    public boolean isECChangeEvent() {
        return type.isContractSet();
    }

    @Override
    public boolean isObservingStatusEvent() {
        return false;
    }

    @Override
    public boolean isPermissionsEvent() {
        return false;
    }

    @Override
    public String toString() {
        return "ProbabilityLabEvent[" + type + "]";
    }
}
