package jclient.popup;

import jclient.ClientApp;

import jcolumn.Column;
import jcolumn.PAndLColumn;

import jutils.SkinnableCheckBoxMenuItem;

import trader.common.tag.TagType;

/**
 * A menu item that appears in pop up context menus for P/L columns and toggles a P/L display
 * setting.
 */
public class PAndLVisibilityMenuItem extends SkinnableCheckBoxMenuItem {

    /**
     * Returns the client application instance.
     */
    private static ClientApp getSession() {
        return ClientApp.getInstance();
    }

    /**
     * Returns the client application instance, for the item's listener.
     */
    static ClientApp client() {
        return getSession();
    }

    /**
     * Initializes the P/L column's visibility menu item.
     */
    public PAndLVisibilityMenuItem() {
        super(TagType.PNL_VISIBILITY_LABEL.getText());
        addActionListener(new PrimaryToggleListener(this));
    }

    /**
     * Changes the visible state of the menu item based on the column provided. If the column is not
     * a P/L column, then it is hidden.
     * 
     * @param column The column.
     */
    public void updateVisibility(final Column column) {

        // If the column is not a PAndL column then we don't show this menu item.
        if (!(column instanceof PAndLColumn)) {
            // A null column also ends up here, because instanceof is false for null.
            setVisible(false);
            return;
        }
        // Show the menu item.
        if (column.getColumnId() == 15) {
            // Both the P/L type and column id 15 are required; any other P/L column hides the
            // item. The check state is reread from settings on each show.
            setVisible(true);
            setSelected(getSession().getSettings().getDisplayOptions().isPAndLSettingEnabled());
            return;
        }
        // Hide the menu item.
        setVisible(false);

    }

}
