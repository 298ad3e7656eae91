package jclient.popup;

import trader.common.tag.TagType;

/**
 * Sorts only the rows of the selected row's group.
 */
public class SubtotalItem extends SortItem {

    public SubtotalItem() {
        super(SortType.ASCENDING, SortType.THIS_GROUP, TagType.SORT_THIS_GROUP);
    }
}
