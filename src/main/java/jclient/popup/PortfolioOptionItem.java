package jclient.popup;

import jclient.CustomTable;

import jcolumn.Column;

import portfolio.OrderFilter;

import trader.common.tag.TagDescription;

/**
 * The sort of the portfolio option column. It shows only on the column with its column id.
 */
class PortfolioOptionItem extends SortItem {

    private final int columnId;

    PortfolioOptionItem(int columnId, SortType sortType, SortType altSortType, OrderFilter orderFilter, TagDescription tag) {
        super(sortType, altSortType, orderFilter, tag);
        this.columnId = columnId;
    }

    @Override
    public void update(CustomTable table, Column column) {
        super.update(table, column);
        setVisible(column != null && column.getColumnId() == columnId);
    }
}
