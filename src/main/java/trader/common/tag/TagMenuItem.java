package trader.common.tag;

import javax.swing.JMenuItem;

/**
 * A menu item whose text is the localized text of a tag.
 */
public class TagMenuItem extends JMenuItem {

    private final TagDescription tag;

    public TagMenuItem(TagDescription tag) {
        this(tag, true);
    }

    public TagMenuItem(TagDescription tag, boolean enabled) {
        super(tag.getText());
        this.tag = tag;
        setEnabled(enabled);
    }

    public TagMenuItem(String key) {
        this(new TagDescription(key));
    }

    public TagDescription getTag() {
        return tag;
    }
}
