package trader.common.tag;

import javax.swing.JCheckBox;

/**
 * A check box whose text is the localized text of a tag.
 */
public class TagCheckBox extends JCheckBox {

    private TagDescription tag;

    public TagCheckBox() {
    }

    public TagCheckBox(TagDescription tag) {
        this(tag, false);
    }

    public TagCheckBox(TagDescription tag, boolean selected) {
        super(tag.getText(), selected);
        this.tag = tag;
    }

    public TagCheckBox(TagDescription tag, feature.font.FontType fontType) {
        this(tag, false);
        if (fontType != null && fontType.font() != null) {
            setFont(fontType.font());
        }
    }

    public TagCheckBox(String key) {
        this(new TagDescription(key));
    }

    public TagCheckBox(String key, boolean selected) {
        this(new TagDescription(key), selected);
    }

    public TagDescription getTag() {
        return tag;
    }
}
