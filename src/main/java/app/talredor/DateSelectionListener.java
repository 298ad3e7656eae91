/*
 * Mirrors the owner controller's content into a second content object whenever the shared model
 * reports a change.
 */
package app.talredor;

import veldaren.wintab.ModelChange;
import veldaren.wintab.ModelChangeListener;

public class DateSelectionListener<T extends DateSelectionContent<T>> implements ModelChangeListener {

    protected final TermStructureController<T> owner;
    private final T content;

    public DateSelectionListener(TermStructureController<T> owner, T content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onModelChange(ModelChange e) {
        // Date changes copy only the dates and return early, commit actions copy only the color,
        // and other events do nothing.
        if (e instanceof DateChangedEvent) {
            content.syncDates(owner.getContent());
            return;
        }
        if (e instanceof CommitAction) {
            content.syncColor(owner.getContent());
        }
    }
}
