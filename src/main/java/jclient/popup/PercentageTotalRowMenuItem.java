package jclient.popup;

import jclient.ClientApp;

import jcolumn.Column;
import jcolumn.PAndLColumn;

import ji18n.Language;

import jutils.SkinnableCheckBoxMenuItem;

/**
 * Provides a menu item to allow the user to show/hide the percentage in the total row of P/L
 * columns.
 */
public class PercentageTotalRowMenuItem extends SkinnableCheckBoxMenuItem {

    /**
     * Returns the client application instance.
     */
    private static ClientApp getSession() {
        return ClientApp.getInstance();
    }

    /**
     * Initialize the menu item
     */
    public PercentageTotalRowMenuItem() {
        super(Language.get("Show_Percentage_in_Total_Row"));
        addActionListener(new PercentageTotalRowListener(this));
    }

    /**
     * Shows the item only for a P/L column with id 15; null and all other columns hide it. The
     * check state is reloaded from settings each time it is shown.
     */
    public void updateVisibility(Column column) {
        if (!(column instanceof PAndLColumn)) {
            setVisible(false);
            return;
        }

        if (column.getColumnId() == 15) {
            setVisible(true);
            setSelected(getSession().getSettings().getDisplayOptions().isPercentageInTotalRowShown());
            return;
        }
        setVisible(false);
    }

}
