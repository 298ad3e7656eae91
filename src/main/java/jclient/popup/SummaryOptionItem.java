package jclient.popup;

import trader.common.tag.TagType;

/**
 * Switches the sort off and puts the rows back in their own order.
 */
public class SummaryOptionItem extends SortItem {

    public SummaryOptionItem() {
        super(SortType.DEACTIVATE, SortType.ALL_GROUP, TagType.SORT_DEACTIVATE);
    }
}
