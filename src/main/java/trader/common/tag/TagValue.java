package trader.common.tag;

/**
 * A label for a value row, showing the text of its tag followed by a colon.
 */
public class TagValue extends TagLabel {

    public TagValue(TagDescription tag) {
        super(tag, ":");
    }
}
