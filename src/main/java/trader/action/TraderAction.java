package trader.action;

import trader.common.IconSource;
import trader.common.tag.Tag;
import trader.common.tag.TagDescription;

/**
 * An action of the program: a menu action (see {@link MenuAction}) that tool bars, panels and
 * menus show alike.
 */
public class TraderAction extends MenuAction {

    public TraderAction() {
        super();
    }

    public TraderAction(String name) {
        super(name);
    }

    public TraderAction(String name, IconSource icon) {
        super(name, icon);
    }

    public TraderAction(Tag tag, boolean enabled) {
        super(tag, enabled);
    }

    public TraderAction(TagDescription tag) {
        super(tag);
    }

    public TraderAction(TagDescription tag, IconSource icon) {
        super(tag, icon);
    }
}
