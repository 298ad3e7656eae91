/*
 * Journal tile model that creates its own JournalDataModel on construction and passes itself in.
 * On initialisation it tells listeners through a JournalTabEvent of type INITIALIZE; the activate,
 * deactivate and selection hooks have empty bodies.
 */
package feature.journal;

import feature.desktop.tiles.model.TileModel;
import feature.journal.ui.JournalTabs;

import java.util.Set;

public class JournalModel extends TileModel<JournalDataModel> {

    @Override
    protected String getModelName() {
        return "TradersJournalModel";
    }

    public JournalModel(JournalContent content) {
        setDataModel(new JournalDataModel(this));
    }

    @Override
    public void onInitialization() {
        fireEvent(JournalModelEvent$Type.INITIALIZE);
    }

    public void onActivate() {

    }

    public void onSelectionChanged(Set<JournalTabs> selected) {
    }

    public void onDeactivate() {

    }

    void fireEvent(JournalModelEvent$Type eventType) {
        JournalDataModel okModel = getDataModel();
        // With no data model yet, no event is sent at all.
        if (okModel == null) {
            return;
        }
        notifyListeners(new JournalTabEvent(okModel, eventType));
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
