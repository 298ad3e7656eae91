package jclient.popup;

import trader.common.tag.TagType;

/**
 * Sorts every group, highest first.
 */
public class SummaryItem extends SortItem {

    public SummaryItem() {
        super(SortType.DESCENDING_CONTINUOUS, SortType.ALL_GROUP, TagType.SORT_DESCENDING);
    }
}
