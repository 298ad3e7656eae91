package trader.common.tag;

/**
 * A label that shows the text of a tag.
 */
public class TextTagLabel extends TagLabel {

    public TextTagLabel(TagDescription tag) {
        super(tag);
    }
}
