package feature.probabilitylab.model;

import veldaren.wintab.WinTabEvent;

/** A change of a probability lab's model, as the lab's tab and chart are told of it. */
public abstract class ModelEvent extends veldaren.wintab.ModelEvent implements WinTabEvent {

    private static final long serialVersionUID = 1L;

    protected ModelEvent(Object source) {
        super(source);
    }
}
