package trader.action;

import trader.common.IconSource;
import trader.common.tag.TagDescription;

/**
 * The action of a dialog's button (see TraderAction).
 */
public class BasicAction extends TraderAction {

    public BasicAction(String name) {
        super(name);
    }

    public BasicAction(String name, IconSource icon) {
        super(name, icon);
    }

    public BasicAction(TagDescription tag) {
        super(tag);
    }
}
