package pelbetec;

import java.awt.Component;

import pelbetec.selection.SelectionItem;

/**
 * A quick search field: hotkeys pressed in it act on the results it shows.
 */
public interface QuickSearch {

    /** The results shown for the search; never null. */
    SelectionItem[] getSearchResults();

    static boolean isSearchComponent(Component component) {
        return component instanceof QuickSearch;
    }
}
