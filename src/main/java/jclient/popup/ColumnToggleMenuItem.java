package jclient.popup;

import jclient.ClientApp;

import jcolumn.Column;

import jutils.SkinnableCheckBoxMenuItem;

import trader.common.tag.TagType;

public class ColumnToggleMenuItem extends SkinnableCheckBoxMenuItem implements veldaren.menu.NamedItem {

    /** The corresponding column */
    private Column column;

    /** The instance name of this menu item */
    private final String label = TagType.COLUMN_TOGGLE_LABEL.getText();

    /**
     * Returns the instance name of this menu item
     */
    @Override
    public String getInstanceName() {
        return label;
    }

    private boolean readColumnFlag() {
        return ClientApp.getInstance().getSettings().getDisplayOptions().isColumnFlagEnabled();
    }

    void writeColumnFlag(final boolean isPresent) {
        ClientApp.getInstance().getSettings().getDisplayOptions().setColumnFlagEnabled(isPresent);
    }

    /**
     * Creates a new column flag toggle menu item.
     */
    public ColumnToggleMenuItem() {
        super(TagType.COLUMN_TOGGLE_LABEL.getText());
        addActionListener(new ColumnToggleListener(this));
    }

    /**
     * Shows or hides this menu item depending on the column.
     * 
     * @param column
     */
    public void updateVisibility(final Column column) {
        this.column = column;

        // Visible for ids 7, 20, 21, 5 and 4, the same set as RateColumnMenuItem without 397. A
        // null column or any other id hides the item.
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
            }

            else {
                // Returning here skips the selection refresh, so a hidden item keeps its last
                // check state.
                setVisible(false);
                return;
            }
            // Reached only for the listed ids; the check state is reread from settings on every
            // show.
            setSelected(readColumnFlag());
            return;
        }
        setVisible(false);
    }

}
