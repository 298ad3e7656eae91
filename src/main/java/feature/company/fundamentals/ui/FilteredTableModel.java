/*
 * Table model over the owning panel's sections that shows either all of them or only those whose
 * type is both selected in the owner's selector and enabled. The row list is rebuilt from the
 * owner's sections at construction and again on each fireTableDataChanged, before listeners are
 * notified. Each rebuild also turns the owner's hidden indicator on when any section fails that
 * filter.
 */
package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import feature.company.fundamentals.ActiveSection;
import jtable.basic.BranchFlags;
import jtable.basic.TableColumns;

class FilteredTableModel extends BranchFlags<ActiveSection> {
    final FundamentalsSectionListPanel owner;
    /**
     * The filtered rows, the only list that the row count and cell values are read from.
     */
    private final List<ActiveSection> items = new ArrayList<>();

    FilteredTableModel(FundamentalsSectionListPanel owner, TableColumns orig) {
        super(orig);
        this.owner = owner;
        rebuildRows();
    }

    @Override
    public ActiveSection getValueAt2(int rowIndex, int columnIndex) {
        // Every column of a row returns the same section object, so the column index is ignored.
        return items.get(rowIndex);
    }

    @Override
    public void fireTableDataChanged() {
        // Rebuilding before notifying lets listeners that react to the event see the new row
        // count.
        rebuildRows();
        super.fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return items.size();
    }

    private ActiveSection getItem(int index) {
        return items.get(index);
    }

    private void rebuildRows() {
        boolean flag = ReportHtmlTable.isEnabled();
        List<ActiveSection> rows = FundamentalsSectionListPanel.getSections(owner);
        if (flag) {
            if (rows == null) {
                return;
            }
            // The target list becomes this model's own rows, so the clear below empties the
            // previous filter result and not the owner's sections; a null section list leaves the
            // rows unchanged.
            rows = items;
        }
        rows.clear();
        boolean active = false;
        Iterator<ActiveSection> iterator = FundamentalsSectionListPanel.getSections(owner).iterator();
        while (iterator.hasNext()) {
            ActiveSection item = iterator.next();
            if (!flag) {
                break;
            }
            // remember whether any section is filtered out
            if (!owner.getSelector().isSelected(item.getType().getId()) || !item.getType().isEnabled()) {
                active = true;
            }
            // In show-all mode every section becomes a row, but the hidden flag above is still
            // computed, so the indicator can be on while every section is listed.
            if (FundamentalsSectionListPanel.isShowingAll(owner)) {
                items.add(item);
            } else if (owner.getSelector().isSelected(item.getType().getId()) && item.getType().isEnabled()) {
                items.add(item);
            }
        }
        FundamentalsSectionListPanel.getHiddenIndicator(owner).setActive(active); // set active flag
    }

    /**
     * Static accessor that lets other classes in the package read the section at a row.
     */
    static ActiveSection getItemFrom(FilteredTableModel a, int row) {
        return a.getItem(row);
    }
}
