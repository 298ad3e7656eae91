package trader.common.tag;

import javax.swing.JPopupMenu;

/**
 * Holds a tag and the popup menu that belongs to it, which is titled with the tag's text.
 */
public class TagHolder {

    private final TagDescription tag;
    private JPopupMenu popupMenu;

    public TagHolder(TagDescription tag) {
        this.tag = tag;
    }

    public TagDescription getTag() {
        return tag;
    }

    public JPopupMenu getPopupMenu() {
        if (popupMenu == null) {
            popupMenu = new JPopupMenu(tag.getText());
        }
        return popupMenu;
    }
}
