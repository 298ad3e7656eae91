package jclient.popup;

import javax.swing.JMenuItem;

import jclient.CustomTable;
import jclient.ClientApp;
import jclient.Position;

import jcolumn.Column;
import jcolumn.sort.PageSorter;
import jcolumn.sort.SorterId;
import jcolumn.sort.TypedSortKey;

import trader.common.tag.TagType;

/**
 * A sorting option in the popup menu of a table. Provides the enablement logic for sorting the
 * table.
 */
public class SortMenuItem extends JMenuItem implements SortOption {

    private final SorterId sorter;

    private final SortType sortType;
    private final SortType altSortType;
    private Column column;
    private CustomTable table;

    /**
     * Returns the sorter Id.
     */
    protected SorterId getSorter() {
        return this.sorter;
    }

    /**
     * Returns the column stored by the last refresh.
     */
    protected Column getColumn() {
        return this.column;
    }

    /**
     * Returns the table this sort menu item is used for.
     */
    protected CustomTable getTable() {
        return this.table;
    }

    /**
     * Returns the stored SortType.
     */
    protected SortType getSortType() {
        return this.sortType;
    }

    /**
     * Returns the stored alternate SortType.
     */
    @Override
    public SortType getAltSortType() {
        return this.altSortType;
    }

    /**
     * Returns the client application instance.
     */
    protected static ClientApp getSession() {
        return ClientApp.getInstance();
    }

    /**
     * Creates a new instance of {@link SortMenuItem} with the given sortType. In this case the
     * alternate sortType will also be this sortType.
     * 
     * @param sortType The sortType to be assigned to this class.
     */
    public SortMenuItem(final SortType sortType) {
        // With the same type in both slots, the menu text and the enablement checks are judged by
        // this one type.
        this(sortType, sortType);
    }

    /**
     * Creates a new instance of {@link SortMenuItem} with the given sortType and alternate
     * sortType.
     * 
     * @param sortType The sortType to be assigned to this class.
     * @param altSortType The alternate sortType to be assigned to this class.
     */
    public SortMenuItem(final SortType sortType, final SortType altSortType) {
        this(sortType, altSortType, SorterId.DEFAULT);
    }

    /**
     * Creates a new instance of {@link SortMenuItem} with the given sortType and alternate
     * sortType.
     * 
     * @param sortType The sortType to be assigned to this class.
     * @param altSortType The alternate sortType to be assigned to this class.
     * @param sorter The sorter Id.
     */
    public SortMenuItem(final SortType sortType, final SortType altSortType, final SorterId sorter) {
        /* Store the sort mode. */
        this.sortType = sortType;
        // Both types must be assigned before setText below, because getMenuText reads them.
        this.altSortType = altSortType;
        this.sorter = sorter;

        /* Set the appropriate menu text. */
        setText(getMenuText());

        /* Add the action listener. */
        addActionListener(new SortMenuItemListener(this));
    }

    /**
     * Returns the appropriate text to use for the menu item.
     */
    protected String getMenuText() {
        // Only the primary type is checked for deactivation; every other decision uses the
        // alternate type. For example, a non-deactivating primary with a null alternate gives the
        // default text.
        SortType sortType = this.sortType;
        if (sortType != null) {
            /* A deactivating sort type has its own text. */
            if (sortType.deactivate()) {
                return TagType.SORT_DEACTIVATE.getText();

            } else {
                sortType = this.altSortType;
            }
        } else {
            sortType = this.altSortType;
        }
        // A null alternate falls back to the default text, as does any alternate that is not a
        // group type.
        if (sortType == null) {
            return TagType.SORT_DEFAULT.getText();
        }

        if (sortType.thisGroup()) {
            return TagType.SORT_THIS_GROUP.getText();
        }
        return TagType.SORT_DEFAULT.getText();
    }

    /**
     * Updates the enablement of this menu item for the given table and column.
     * 
     * @param table The table that the column is being used by.
     * @param column The column to be updated.
     */
    @Override
    public void refresh(final CustomTable table, final Column column) {

        /* Store the table & column objects locally. */
        this.table = table;
        // Stored so getTable and getColumn return what the last refresh saw. The table must not be
        // null, because it is dereferenced right below.
        this.column = column;

        /* Get the selected row. */
        final Position position = table.getSelectdRow();

        /* Whether this item is a group sort option. */
        final boolean groupOption = this.altSortType != null && getAltSortType().thisGroup();

        /* A group sort option is disabled when there is no selected row or the selected row is flat. */
        boolean disabled = groupOption && (position == null || Position.isFlat(position));

        // A non-group option always passes this point. A group option passes only with a selected
        // row that is not flat.
        if (!disabled) {
            /* Get the page sorter. */
            final PageSorter sorter = this.table.pageSorter();

            /* A group sort option also needs a grouped primary sort. */
            disabled = groupOption && (!(sorter.getPrimaryKey() instanceof TypedSortKey)
                    || !((TypedSortKey) sorter.getPrimaryKey()).isGrouped());
        }

        // A group option reaches here only if its primary key is a grouped TypedSortKey.
        if (!disabled) {

            /* Get the page sorter. */
            final PageSorter sorter = this.table.pageSorter();

            /* Get the current primary page sort mode. */
            final SortType currentSortMode = sorter.getPrimaryKey() instanceof TypedSortKey
                    ? ((TypedSortKey) sorter.getPrimaryKey()).getSortType()
                    : null;

            /*
             * A deactivating option is disabled when the sorter is in its default order and the
             * current primary sort is absent or itself deactivating.
             */
            final boolean deactivateOption = this.altSortType != null && getAltSortType().deactivate();
            // For example, with the sorter in default order and a primary key that is not a
            // TypedSortKey, currentSortMode is null and a deactivating option is disabled.
            disabled = deactivateOption && sorter.isDefaultOrder()
                    && (currentSortMode == null || currentSortMode.deactivate());
        }

        // An item that is neither a group nor a deactivating option is always enabled.
        setEnabled(!disabled);
    }
}
