package jclient.selectmenu;

import jfix.SimpleGroupItem;

/**
 * Receives the entries of a contract menu section as the builder walks a group item: headers
 * and entries, typed items, separators and the section's end.
 */
public interface SectionEntryListener {

    /**
     * An entry of the section.
     *
     * @param header true for a header
     * @param label the entry's text
     * @param description the entry's description, or null
     * @param symbol the symbol
     * @param exchange the exchange
     * @param currency the currency
     * @param groupName the group's name
     * @param hasEntries true if the entry leads to entries
     */
    void onItem(boolean header, String label, String description, String symbol, String exchange,
            String currency, String groupName, boolean hasEntries);

    /**
     * A contract of the section under its group item.
     */
    void onTypedItems(SimpleGroupItem first, SimpleGroupItem second);

    /** A separator. */
    void onSeparator();

    /** The section ended. */
    void onSectionEnded();

    /**
     * @return true once the menu closed
     */
    boolean isMenuClosed();
}
