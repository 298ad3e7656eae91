/*
 * A check box menu item that mirrors the display-setting flag in the client's display options.
 * updateVisibility shows it only for a fixed set of column ids and, when shown, copies the stored
 * flag into its check state; clicks go to a DisplaySettingListener built with this item, and
 * writeDisplaySetting stores a new value for package callers.
 */
package jclient.popup;

import jclient.ClientApp;

import jcolumn.Column;

import jutils.SkinnableCheckBoxMenuItem;

import trader.common.tag.TagType;

public class DisplaySettingMenuItem extends SkinnableCheckBoxMenuItem {

    /** The corresponding column */
    private Column column;

    private static boolean readDisplaySetting() {
        return ClientApp.getInstance().getSettings().getDisplayOptions().isDisplaySettingEnabled();
    }

    static void writeDisplaySetting(boolean isPresent) {
        ClientApp.getInstance().getSettings().getDisplayOptions().setDisplaySettingEnabled(isPresent);
    }

    /**
     * Creates a new display setting toggle menu item.
     */
    public DisplaySettingMenuItem() {
        super(TagType.DISPLAY_SETTING_LABEL.getText());
        addActionListener(new DisplaySettingListener(this));
    }

    /**
     * Shows or hides this menu item depending on the column.
     * 
     * @param column
     */
    public void updateVisibility(final Column column) {
        this.column = column;

        // A null column hides the item without reading the setting.
        if (this.column != null) {
            if (this.column.getColumnId() == 17) {
                setVisible(true);
            } else if (this.column.getColumnId() == 19) {
                setVisible(true);
            }

            else if (this.column.getColumnId() == 64) {
                setVisible(true);
            } else if (this.column.getColumnId() == 14) {
                setVisible(true);
            } else if (this.column.getColumnId() == 15) {
                setVisible(true);
            } else if (this.column.getColumnId() == 505) {
                setVisible(true);
            } else if (this.column.getColumnId() == 389) {
                setVisible(true);
            } else {
                setVisible(false);
                return;
            }
            // Only a listed id gets here, so the check mark is re-read from the stored flag on
            // each call; for example id 64 shows the item and copies the flag, while id 16 has
            // already hidden it and returned.
            setSelected(readDisplaySetting());
            return;
        }
        setVisible(false);
    }

}
