package jclient.popup;

import javax.swing.JMenu;

import jclient.CustomTable;

import jcolumn.CategoryColumn;
import jcolumn.Column;
import jcolumn.ColumnCategories;

import feature.selector.FeatureKey;

import trader.common.tag.TagDescription;

/**
 * Column type menu - display top level context menu items for columns of a specific
 * {@link CategoryColumn} type.
 */
public abstract class ColumnMenu<T extends CategoryColumn> extends JMenu {

    protected abstract TagDescription getTitleTag();

    protected abstract TagDescription getSubTitleTag();

    /** the displayed column */
    private CategoryColumn selectedColumn;

    /** menu item created with the flag false */
    private final ColumnCategoryItem primaryItem;

    /** menu item created with the flag true */
    private final ColumnCategoryItem secondaryItem;

    /**
     * @return column type managed by this menu
     */
    protected abstract Class<? extends T> getColumnType();

    /**
     * @return feature key for the menu items; without one no items are added
     */
    protected abstract FeatureKey getSelector();

    /**
     * Create new instance of column menu.
     * 
     * @param titleTag tag of the initial menu text
     */
    public ColumnMenu(final TagDescription titleTag) {
        super(titleTag.getText());

        // These abstract getters run inside the superclass constructor, before any subclass field
        // is set. Implementations must therefore return constants and must not read their own
        // fields.
        primaryItem = new ColumnCategoryItem(false, getTitleTag(), getSubTitleTag(), getColumnType());
        secondaryItem = new ColumnCategoryItem(true, getTitleTag(), getSubTitleTag(), getColumnType());

        final FeatureKey selector = getSelector();
        // Without a feature key both items are still created and updated, but never added, so the
        // menu has no entries.
        if (selector == null) {
            return;
        }
        add(FeatureGate.wrap(primaryItem, selector));

        add(FeatureGate.wrap(secondaryItem, selector));
    }

    /**
     * Set the column selection on the managed menu items.
     * 
     * @param table
     * @param column
     */
    public void updateSelection(final CustomTable table, final Column column) {
        // do we manage this column ?
        if (column == null) {
            selectedColumn = null;
        } else {
            // Managed only when the column is of getColumnType or a subclass of it, and applicable
            // to this table.
            if (getColumnType().isAssignableFrom(column.getClass()) && ColumnCategories.isApplicable(table, column)) {
                selectedColumn = (CategoryColumn) column;
            } else {
                selectedColumn = null;
            }
        }

        // set the selected column on the menu items.
        primaryItem.update(column, table);
        // Both items receive the raw column and table even when this menu does not manage the
        // column.
        secondaryItem.update(column, table);

        // this menu is only visible when we display column of the same category
        setVisible(selectedColumn != null);
    }

    @Override
    public String getText() {
        if (selectedColumn != null) {
            // The title follows the selected column: the title tag for a primary column, the
            // subtitle tag otherwise. With nothing selected, the constructor's text stays.
            return selectedColumn.isPrimary() ? getTitleTag().getText() : getSubTitleTag().getText();
        }

        return super.getText();
    }

}
