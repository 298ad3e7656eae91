package jclient.popup;

import portfolio.OrderFilter;

import trader.common.tag.TagDescription;

/**
 * The sort by filter option of the portfolio column menu.
 */
class FilterOptionItem extends SortItem {

    FilterOptionItem(SortType sortType, SortType altSortType, OrderFilter orderFilter, TagDescription tag) {
        super(sortType, altSortType, orderFilter, tag);
    }
}
