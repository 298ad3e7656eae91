package jcolumn.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import veldaren.JTSCombo;
import veldaren.table.HotListModel;

/**
 * The price hot list of a price cell editor. The items are kept here and shown in the combo, with the default entry selected.
 */
public class ImageScale implements HotListModel<ResponseText> {

    private final PriceCellEditor owner;
    private final JTSCombo<ResponseText> combo;
    private List<ResponseText> items = Collections.emptyList();

    public ImageScale(PriceCellEditor owner, JTSCombo<ResponseText> combo) {
        this.owner = owner;
        this.combo = combo;
    }

    public PriceCellEditor getOwner() {
        return owner;
    }

    public JTSCombo<ResponseText> getCombo() {
        return combo;
    }

    /** @return the items last shown, never null */
    public List<ResponseText> getItems() {
        return items;
    }

    /** Shows the items in the combo's hot list, selecting the default entry. */
    @SuppressWarnings("unchecked")
    public void setItems(List<ResponseText> newItems) {
        items = newItems == null ? Collections.<ResponseText>emptyList() : new ArrayList<ResponseText>(newItems);
        if (combo != null) {
            ((JTSCombo<ResponseText>) (JTSCombo<?>) combo).setHotList(items, ResponseText.forHotList(items));
        }
    }
}
