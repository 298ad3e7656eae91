package jcolumn.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import veldaren.JTSCombo;
import veldaren.table.HotListProvider;

/**
 * The amount hot list of a monetary value editor. The items are kept here and shown in the combo, with the default entry selected.
 */
public class MonetaryValueHotListProvider implements HotListProvider<PriceHotListItem> {

    private final MonetaryValueColumnEditor owner;
    private final JTSCombo combo;
    private List<PriceHotListItem> items = Collections.emptyList();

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
    public List<PriceHotListItem> getItems() {
        return items;
    }

    /** Shows the items in the combo's hot list, selecting the default entry. */
    @SuppressWarnings("unchecked")
    public void setItems(List<PriceHotListItem> newItems) {
        items = newItems == null ? Collections.<PriceHotListItem>emptyList() : new ArrayList<PriceHotListItem>(newItems);
        if (combo != null) {
            ((JTSCombo<PriceHotListItem>) (JTSCombo<?>) combo).setHotList(items, PriceHotListItem.forHotList(items));
        }
    }
}
