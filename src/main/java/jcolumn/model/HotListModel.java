package jcolumn.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import veldaren.JTSCombo;
import veldaren.table.HotListProvider;

/**
 * The size hot list of a size column. The items are kept here and shown in the combo, with the default entry selected.
 */
public class HotListModel implements HotListProvider<HotListItem> {

    private final SizeColumn owner;
    private final veldaren.FormattedSizeCombo<HotListItem> combo;
    private List<HotListItem> items = Collections.emptyList();

    public HotListModel(SizeColumn owner, veldaren.FormattedSizeCombo<HotListItem> combo) {
        this.owner = owner;
        this.combo = combo;
    }

    public SizeColumn getOwner() {
        return owner;
    }

    public veldaren.FormattedSizeCombo<HotListItem> getCombo() {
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
