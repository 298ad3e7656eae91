package jclient.popup;

import jclient.ClientApp;

import jcolumn.Column;

import jutils.SkinnableCheckBoxMenuItem;

import trader.common.tag.TagType;

public class QuantityMenuItem extends SkinnableCheckBoxMenuItem {

    /** The corresponding column */
    private Column column;

    private static boolean readQuantitySetting() {
        return ClientApp.getInstance().getSettings().getDisplayOptions().isQuantitySettingEnabled();
    }

    static void writeQuantitySetting(final boolean isPresent) {
        ClientApp.getInstance().getSettings().getDisplayOptions().setQuantitySettingEnabled(isPresent);
    }

    /**
     * Creates a new quantity setting toggle menu item.
     */
    public QuantityMenuItem() {
        super(TagType.QUANTITY_SETTING_LABEL.getText());
        addActionListener(new QuantitySettingListener(this));
    }

    /**
     * Shows or hides this menu item depending on the column.
     * 
     * @param column
     */
    public void updateVisibility(final Column column) {
        this.column = column;

        // Only column id 7 shows the item. A null column or any other id hides it without touching
        // the check state, which is reloaded from settings each time it is shown.
        if (this.column != null && this.column.getColumnId() == 7) {
            setVisible(true);
            setSelected(readQuantitySetting());
            return;
        }
        setVisible(false);
    }

}
