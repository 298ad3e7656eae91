package jclient.action.ui2menu;

import javax.swing.JMenuItem;

/**
 * The items that the window bar's top-level menu takes from its window: the pages item and an
 * extra item.
 */
public class WindowItems {

    private final JMenuItem pagesItem;
    private final JMenuItem extraItem;

    public WindowItems(JMenuItem pagesItem, JMenuItem extraItem) {
        this.pagesItem = pagesItem;
        this.extraItem = extraItem;
    }

    public JMenuItem pagesItem() {
        return pagesItem;
    }

    public JMenuItem extraItem() {
        return extraItem;
    }
}
