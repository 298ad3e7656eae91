package trader.common.tag;

import javax.swing.JRadioButton;

/**
 * A radio button whose text is the localized text of a tag.
 */
public class TagRadioButton extends JRadioButton {

    private final TagDescription tag;

    public TagRadioButton(TagDescription tag) {
        super(tag.getText());
        this.tag = tag;
    }

    public TagRadioButton(String key) {
        this(new TagDescription(key));
    }

    public TagDescription getTag() {
        return tag;
    }
}
