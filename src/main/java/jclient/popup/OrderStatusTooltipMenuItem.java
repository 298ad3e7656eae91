package jclient.popup;

import javax.swing.JCheckBoxMenuItem;

import jclient.ClientApp;

import jcolumn.Column;

import ji18n.Language;

/**
 * Menu item for the order status column to enable/disable the tooltip functionality
 */
public class OrderStatusTooltipMenuItem extends JCheckBoxMenuItem {

    /** The column associated with the last invocation of this class */
    private Column column;

    /**
     * Obtain the current setting for the order status tooltip enablement from the client settings
     */
    private boolean isTooltipEnabled() {
        // Read on each visibility update rather than cached.
        return ClientApp.getInstance().getSettings().getDisplayOptions().isOrderStatusTooltipShown();
    }

    /**
     * Store the current setting for the order status tooltip enablement in the client settings
     * 
     * @param enabled
     */
    void setTooltipEnabled(boolean enabled) {
        ClientApp.getInstance().getSettings().getDisplayOptions().setOrderStatusTooltipShown(enabled);
    }

    /**
     * Initialize the menu item
     */
    public OrderStatusTooltipMenuItem() {
        super(Language.get("ShowOrderStatusTooltip"));
        addActionListener(new OrderStatusTooltipListener(this));
    }

    /**
     * Adjust the visibility of the menu item based on the column type
     * 
     * @param column
     */
    public void updateVisibility(Column column) {
        this.column = column;
        // Shown only for column id 3304; a null column hides the item. The check state is reloaded
        // from settings each time the item is shown, so changes made elsewhere appear here.
        if (this.column != null && this.column.getColumnId() == 3304) {
            setVisible(true);
            setSelected(isTooltipEnabled());
            return;
        }
        setVisible(false);
    }

}
