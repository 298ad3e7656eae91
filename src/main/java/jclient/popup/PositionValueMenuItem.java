package jclient.popup;

import jclient.ClientApp;

import jcolumn.Column;
import jcolumn.CostBasisColumn;
import jcolumn.PAndLColumn;
import jcolumn.RealizedPAndLColumn;
import jcolumn.UnrPnLColumn;
import jcolumn.portfolio.LongPositionValueColumn;
import jcolumn.portfolio.PositionValueColumn;
import jcolumn.portfolio.ShortPositionValueColumn;

import jutils.SkinnableCheckBoxMenuItem;

import trader.common.tag.TagType;

/**
 * Menu item to toggle the position value display setting.
 */
public class PositionValueMenuItem extends SkinnableCheckBoxMenuItem {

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
     * Adding ActionListener to the Menu item.
     */
    public PositionValueMenuItem() {
        super(TagType.POSITION_VALUE_LABEL.getText());
        addActionListener(new SecondaryToggleListener(this));
    }

    /**
     * Sets the visibility of the menu item based on the column object.
     * 
     * @param column The column object.
     */
    public void updateVisibility(final Column column) {
        // The check state is reloaded from settings each time the item is shown.
        if (isPositionValueColumn(column)) {
            setVisible(true);
            setSelected(getSession().getSettings().getDisplayOptions().isPositionValueShown());
            return;
        }
        setVisible(false);
    }

    /**
     * Indicates if the column provided is one for which this menu item is shown.
     * 
     * @param column The column object.
     * 
     * @return True if the column is a position value column.
     */
    private boolean isPositionValueColumn(final Column column) {
        // The three P/L column types count only with their specific ids: 15, 64 and 19. The four
        // types below qualify whatever their id. A null column matches none of the tests and gives
        // false.
        if (column instanceof PAndLColumn) {
            if (column.getColumnId() == 15) {
                return true;
            }

        }
        if (column instanceof RealizedPAndLColumn) {
            if (column.getColumnId() == 64) {
                return true;
            }

        }

        if (column instanceof UnrPnLColumn) {
            if (column.getColumnId() == 19) {
                return true;
            }

        }

        // Any column id qualifies for this type and for the three after it.
        if (column instanceof PositionValueColumn) {
            return true;

        }
        if (column instanceof LongPositionValueColumn) {
            return true;

        }
        if (column instanceof ShortPositionValueColumn) {
            return true;

        }
        if (column instanceof CostBasisColumn) {
            return true;

        }
        return false;
    }
}
