package jclient.popup;

import portfolio.OrderFilter;

import trader.common.tag.TagDescription;

/**
 * The sort within the filter of the portfolio column menu.
 */
class FilterItem extends SortItem {

    FilterItem(SortType sortType, SortType altSortType, OrderFilter orderFilter, TagDescription tag) {
        super(sortType, altSortType, orderFilter, tag);
    }
}
