package jclient.popup;

import portfolio.OrderFilter;

import trader.common.tag.TagDescription;

/**
 * The extra sort of the portfolio column menu.
 */
class ExtraSortItem extends SortItem {

    ExtraSortItem(SortType sortType, SortType altSortType, OrderFilter orderFilter, TagDescription tag) {
        super(sortType, altSortType, orderFilter, tag);
    }
}
