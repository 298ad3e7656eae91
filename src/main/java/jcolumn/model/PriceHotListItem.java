package jcolumn.model;

import java.util.List;

/**
 * An entry of a price hot list: a label such as "BID" and the price text it stands for.
 */
public class PriceHotListItem extends HotListItem {

    public PriceHotListItem(String label, String value) {
        super(label, value);
    }

    /** The index of the first selected entry of the list, or -1 when none is. */
    public static int selectionOf(List<?> entries) {
        return findSelection(entries);
    }

    /** The entry a hot list starts on: the selected one, else the first. */
    public static int forHotList(List<?> entries) {
        int selected = selectionOf(entries);
        return selected < 0 && entries != null && !entries.isEmpty() ? 0 : selected;
    }
}
