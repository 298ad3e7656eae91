package jcolumn.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import veldaren.JTSCombo;
import veldaren.table.HotListModel;

/**
 * The cash quantity hot list of a cash quantity editor. The items are kept here and shown in the combo, with the default entry selected.
 */
public class CashQuantityHotList implements HotListModel<HotListItem> {

    private final CashQuantityEditor owner;
    private final JTSCombo combo;
    private List<HotListItem> items = Collections.emptyList();

    public CashQuantityHotList(CashQuantityEditor owner, JTSCombo combo) {
        this.owner = owner;
        this.combo = combo;
    }

    public CashQuantityEditor getOwner() {
        return owner;
    }

    public JTSCombo getCombo() {
        return combo;
    }

    /** @return the items last shown, never null */
    public List<HotListItem> getItems() {
        return items;
    }

    /** Shows the items in the combo's hot list, selecting the default entry. */
    @SuppressWarnings("unchecked")
    public void setItems(List<HotListItem> newItems) {
        items = newItems == null ? Collections.<HotListItem>emptyList() : new ArrayList<HotListItem>(newItems);
        if (combo != null) {
            ((JTSCombo<HotListItem>) (JTSCombo<?>) combo).setHotList(items, HotListItem.defaultIndex(items));
        }
    }
}
