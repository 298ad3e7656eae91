package jclient.popup;

import jclient.CustomTable;

import jcolumn.Column;

import portfolio.OrderFilter;

import trader.common.tag.TagDescription;

/**
 * The secondary sort of a portfolio column. It shows only on the column with its column id.
 */
class PortfolioSecondaryItem extends SortItem {

    private final int columnId;

    PortfolioSecondaryItem(int columnId, SortType sortType, SortType altSortType, OrderFilter orderFilter, TagDescription tag) {
        super(sortType, altSortType, orderFilter, tag);
        this.columnId = columnId;
    }

    @Override
    public void update(CustomTable table, Column column) {
        super.update(table, column);
        setVisible(column != null && column.getColumnId() == columnId);
    }
}
