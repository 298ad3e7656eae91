package jcolumn.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import veldaren.JTSCombo;
import veldaren.table.HotListProvider;

/**
 * The amount hot list of a monetary value editor. The items are kept here and shown in the combo, with the default entry selected.
 */
public class MonetaryValueHotListProvider implements HotListProvider<ResponseText> {

    private final MonetaryValueColumnEditor owner;
    private final JTSCombo combo;
    private List<ResponseText> items = Collections.emptyList();

    public MonetaryValueHotListProvider(MonetaryValueColumnEditor owner, JTSCombo combo) {
        this.owner = owner;
        this.combo = combo;
    }

    public MonetaryValueColumnEditor getOwner() {
        return owner;
    }

    public JTSCombo getCombo() {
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
