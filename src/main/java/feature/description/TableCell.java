package feature.description;

import trader.common.tag.TagDescription;

/**
 * One entry of a description table: its header and the texts it shows, one a row.
 */
public class TableCell
{
    private final TagDescription header;
    private final TagDescription[] tags;

    public TableCell(TagDescription header, TagDescription... tags)
    {
        this.header = header;
        this.tags = tags;
    }

    public TagDescription getHeader()
    {
        return header;
    }

    public TagDescription[] getTags()
    {
        return tags;
    }
}
