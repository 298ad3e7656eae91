package feature.company.fundamentals.data;

import trader.common.tag.TagDescription;

/**
 * The heading of a reported period: an optional prefix, the heading and a subheading.
 */
public class RowLabel {

    private final String prefix;
    private final TagDescription heading;
    private final String subheading;

    public RowLabel(String prefix, TagDescription heading, String subheading) {
        this.prefix = prefix;
        this.heading = heading;
        this.subheading = subheading;
    }

    public String getPrefix() {
        return prefix;
    }

    public TagDescription getHeading() {
        return heading;
    }

    public String getSubheading() {
        return subheading;
    }
}
