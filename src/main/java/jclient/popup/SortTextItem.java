package jclient.popup;

import trader.common.tag.TagDescription;

/**
 * The sort by the column's text of the portfolio column menu.
 */
class SortTextItem extends SortItem {

    SortTextItem(SortType sortType, SortType altSortType, TagDescription tag) {
        super(sortType, altSortType, tag);
    }
}
