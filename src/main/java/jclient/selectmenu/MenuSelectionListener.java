package jclient.selectmenu;

import jutils.ListItem;

/**
 * Told what the user picked in a selection menu: an item of its list, or typed text.
 */
public interface MenuSelectionListener {

    /**
     * @param item the picked item
     */
    void itemSelected(ListItem item);

    /**
     * @param source where the text was typed
     * @param name the text
     */
    void textSelected(Object source, String name);
}
