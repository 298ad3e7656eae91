package trader.common.tag;

import javax.swing.JLabel;

/**
 * A label that shows the localized text of a tag, optionally followed by a suffix such as ":".
 */
public class TagLabel extends JLabel {

    private final TagDescription tag;

    public TagLabel(TagDescription tag) {
        this(tag, "");
    }

    public TagLabel(TagDescription tag, String suffix) {
        super(tag.getText() + suffix);
        this.tag = tag;
    }

    public TagLabel(String key) {
        this(new TagDescription(key));
    }

    public TagLabel(String key, String suffix) {
        this(new TagDescription(key), suffix);
    }

    public TagDescription getTag() {
        return tag;
    }
}
