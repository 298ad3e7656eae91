package jcolumn;

/**
 * An entry of a grouped list: the text shown, the item behind it and whether it is a group
 * header rather than a selectable item. Entries that label groups sort by their text.
 */
public class ListEntry implements Comparable<ListEntry> {

    private final String text;
    private final Object item;
    private final boolean header;

    public ListEntry(String text, Object item, boolean header) {
        this.text = text;
        this.item = item;
        this.header = header;
    }

    public ListEntry(String text, Object item) {
        this(text, item, false);
    }

    public String getText() {
        return text;
    }

    public Object getItem() {
        return item;
    }

    public boolean isHeader() {
        return header;
    }

    @Override
    public String toString() {
        return text == null ? "" : text;
    }

    @Override
    public int compareTo(ListEntry other) {
        return toString().compareTo(other.toString());
    }
}
