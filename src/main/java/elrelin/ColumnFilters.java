package elrelin;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jfix.SecurityType;

/**
 * The filter columns of a definition chooser: a list of the values the definitions hold in each
 * filterable column. A definition passes when it has one of the picked values in every column where
 * values are picked.
 */
public abstract class ColumnFilters {

    protected final ColumnList filterColumns = new ColumnList();

    /** @return the columns that get a filter list, in the order shown */
    protected abstract ColumnIdEnum[] getFilterableColumns();

    /** @return a filter column; its values are filled by {@link #update} afterwards */
    protected abstract FilterColumn createColumn(ColumnIdEnum columnId, SecurityType type, boolean applyLater);

    public ColumnList getFilterColumns() {
        return filterColumns;
    }

    /** @return true when every value of the column starts picked */
    protected boolean isPreselected(ColumnIdEnum columnId, SecurityType type) {
        return false;
    }

    /** Makes the filter columns anew for the definitions. */
    public void build(DefinitionList definitions, SecurityType type) {
        filterColumns.clear();
        for (ColumnIdEnum columnId : getFilterableColumns()) {
            filterColumns.add(createColumn(columnId, type, true));
        }
        update(definitions, null);
        for (IdentifiedColumn c : filterColumns) {
            if (isPreselected(c.getColumnId(), type)) {
                FilterColumn<?> column = (FilterColumn<?>) c;
                column.select(column.getItems().toArray());
            }
        }
    }

    /**
     * Each filter column but the changed one lists the values of the definitions that the other
     * columns let through; the values picked in it stay picked.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void update(DefinitionList definitions, FilterColumn changed) {
        for (IdentifiedColumn c : filterColumns) {
            FilterColumn column = (FilterColumn) c;
            if (column == changed) {
                continue;
            }
            Set values = new LinkedHashSet();
            for (BatchDefinition definition : definitions) {
                Object value = definition.getValue(column.getColumnId(), false);
                if (value != null && matches(definition, column)) {
                    values.add(value);
                }
            }
            Object[] picked = column.getSelectedValues().toArray();
            column.setItems(values);
            column.rebuild();
            column.select(picked);
        }
    }

    /**
     * @param f a column whose own pick is not applied (the column whose values are listed); null
     *            for none
     * @return whether the definition passes the picks of the filter columns
     */
    public boolean matches(BatchDefinition definition, FilterColumn f) {
        for (IdentifiedColumn c : filterColumns) {
            FilterColumn<?> column = (FilterColumn<?>) c;
            if (column == f) {
                continue;
            }
            List<Object> picked = column.getSelectedValues();
            if (!picked.isEmpty() && !picked.contains(definition.getValue(column.getColumnId(), false))) {
                return false;
            }
        }
        return true;
    }

    /** Nothing is picked anymore. */
    public void reset() {
        for (IdentifiedColumn c : filterColumns) {
            ((FilterColumn<?>) c).getList().clearSelection();
        }
    }

    /** Puts the filter lists on the panel. */
    protected void addComponents(FilterPanel filterPanel) {
        for (IdentifiedColumn c : filterColumns) {
            filterPanel.getListPanel().add(((FilterColumn<?>) c).getComponent());
        }
    }
}
