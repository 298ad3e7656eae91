package jclient.popup;

import portfolio.OrderFilter;

import trader.common.tag.TagDescription;

/**
 * The ascending sort of the portfolio column menu.
 */
class AscendingSortItem extends SortItem {

    AscendingSortItem(SortType sortType, SortType altSortType, OrderFilter orderFilter, TagDescription tag) {
        super(sortType, altSortType, orderFilter, tag);
    }
}
