package jclient.popup;

import jclient.CustomTable;

import jcolumn.Column;

import portfolio.OrderFilter;

import trader.common.tag.TagDescription;

/**
 * A sort item of the portfolio column menu, titled with its tag. An item with an order filter
 * sorts in that order's context.
 */
public class SortItem extends SortMenuItem {

    private final OrderFilter orderFilter;

    public SortItem(SortType sortType, SortType altSortType, TagDescription tag) {
        this(sortType, altSortType, null, tag);
    }

    public SortItem(SortType sortType, SortType altSortType, OrderFilter orderFilter, TagDescription tag) {
        super(sortType, altSortType);
        this.orderFilter = orderFilter;
        setText(tag.getText());
    }

    /**
     * @return the order filter, or null
     */
    public OrderFilter getOrderFilter() {
        return orderFilter;
    }

    /**
     * Updates the item for the table and the clicked column.
     */
    public void update(CustomTable table, Column column) {
        refresh(table, column);
    }
}
