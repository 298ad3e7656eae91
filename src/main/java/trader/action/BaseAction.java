package trader.action;

import trader.common.IconSource;
import trader.common.tag.TagDescription;

/**
 * A button or menu action of a window (see TraderAction).
 */
public class BaseAction extends TraderAction {

    /** An action whose name is put in later (putValue). */
    public BaseAction() {
    }

    public BaseAction(String name) {
        super(name);
    }

    public BaseAction(String name, IconSource icon) {
        super(name, icon);
    }

    public BaseAction(TagDescription tag) {
        super(tag);
    }
}
