package jclient.popup;

import portfolio.OrderFilter;

import trader.common.tag.TagDescription;

/**
 * The sort by group option of the portfolio column menu.
 */
class GroupOptionItem extends SortItem {

    GroupOptionItem(SortType sortType, SortType altSortType, OrderFilter orderFilter, TagDescription tag) {
        super(sortType, altSortType, orderFilter, tag);
    }
}
