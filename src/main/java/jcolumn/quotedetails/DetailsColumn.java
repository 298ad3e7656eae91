package jcolumn.quotedetails;

import jcolumn.ColumnDefaults;
import jcolumn.TickerColumn;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;

/**
 * A quote detail shown as a caption and a value, such as the day's high.
 */
public class DetailsColumn extends TickerColumn implements TaggedColumn {

    private final Tag caption;

    public DetailsColumn(int id, int fieldCode, Tag caption) {
        super(id, fieldCode, ColumnDefaults.DEFAULT);
        this.caption = caption;
    }

    /** The caption shown before the value. */
    public Tag caption() {
        return caption;
    }

    @Override
    public TagDescription getTag() {
        return caption;
    }

}
