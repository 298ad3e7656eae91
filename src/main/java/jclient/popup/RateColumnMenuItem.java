/*
 * A named check box menu item that mirrors the rate-column setting in the client's display
 * options. updateVisibility shows it for six column ids and then copies the stored flag into its
 * check state; clicks are handled by a RateSettingWriter built with this item, and
 * writeColumnSetting stores a new value for package callers. getInstanceName returns the label
 * text read once when the item is created.
 */
package jclient.popup;

import jclient.ClientApp;

import jcolumn.Column;

import jutils.SkinnableCheckBoxMenuItem;

import trader.common.tag.TagType;

public class RateColumnMenuItem extends SkinnableCheckBoxMenuItem implements veldaren.menu.NamedItem {

    /** The corresponding column */
    private Column column;

    /** The instance name of this menu item */
    private final String label = TagType.RATE_COLUMN_LABEL.getText();

    /**
     * Returns the instance name of this menu item
     */
    @Override
    public String getInstanceName() {
        return label;
    }

    private static boolean readColumnSetting() {
        return ClientApp.getInstance().getSettings().getDisplayOptions().isRateColumnSettingEnabled();
    }

    static void writeColumnSetting(final boolean isPresent) {
        ClientApp.getInstance().getSettings().getDisplayOptions().setRateColumnSettingEnabled(isPresent);
    }

    /**
     * Creates a new rate column setting toggle menu item.
     */
    public RateColumnMenuItem() {
        super(TagType.RATE_COLUMN_LABEL.getText());
        addActionListener(new RateSettingWriter(this));
    }

    /**
     * Shows or hides this menu item depending on the column.
     * 
     * @param column
     */
    public void updateVisibility(final Column column) {
        this.column = column;

        // A null column hides the item before any id is checked.
        if (this.column != null) {
            if (this.column.getColumnId() == 7) {
                setVisible(true);
            }

            else if (this.column.getColumnId() == 20) {
                setVisible(true);
            }

            else if (this.column.getColumnId() == 21) {
                setVisible(true);
            }

            else if (this.column.getColumnId() == 5) {
                setVisible(true);
            }

            else if (this.column.getColumnId() == 4) {
                setVisible(true);
            } else if (this.column.getColumnId() == 397) {
                setVisible(true);
            }

            else {
                setVisible(false);
                return;
            }
            // Only listed ids reach this line; for example id 397 shows the item and sets its
            // check mark from the stored flag, while any other id has already hidden it and
            // returned.
            setSelected(readColumnSetting());
            return;
        }
        setVisible(false);
    }

}
