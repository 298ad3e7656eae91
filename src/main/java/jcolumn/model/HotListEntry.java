package jcolumn.model;

/**
 * A hot list item added by a column rather than computed from market data, e.g. the "no name"
 * entry of a hidden display size.
 */
public class HotListEntry extends HotListItem {

    public HotListEntry(String label, String value, boolean fixed) {
        super(label, value, fixed);
    }
}
