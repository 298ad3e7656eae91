package trader.common.tag;

import java.awt.Font;

/**
 * A note under a group of settings: the text of a tag in a smaller, italic font.
 */
public class TagNote extends TagLabel {

    public TagNote(String key) {
        super("<html>" + new TagDescription(key).getText() + "</html>");
        Font font = getFont();
        setFont(font.deriveFont(Font.ITALIC, font.getSize2D() - 1f));
    }
}
