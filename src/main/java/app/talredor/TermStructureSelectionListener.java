package app.talredor;

import veldaren.wintab.ModelChange;

/**
 * Listen to Model change events:
 * - Domain mode change will sync the dates from the owner's content
 * - the settings change event will sync all values from the owner's content
 * - other events are handled by the date selection listener
 *
 * @param <T> a model type
 * @see TermStructureController
 */
public class TermStructureSelectionListener<T extends TermStructureContent<T>> extends DateSelectionListener<T> {
    /**
     * This is the same object as the base class's content, kept with the wider type so syncDates
     * and syncAll can be called on it.
     */
    private final T termContent;

    public TermStructureSelectionListener(TermStructureController<T> owner, T content) {
        super(owner, content);
        this.termContent = content;
    }

    @Override
    public void onModelChange(ModelChange e) {
        // Domain mode and settings events stop here and never reach the base listener. Everything
        // else falls through to it.
        if (e instanceof TermStructureDomainMode) {
            this.termContent.syncDates(this.owner.getContent());
            return;
        }
        if (e == TermStructureContext.SETTINGS_CHANGED) {
            this.termContent.syncAll(this.owner.getContent());
            return;
        }
        super.onModelChange(e);
    }
}
