package trader.action;

import trader.common.IconSource;
import trader.common.tag.TagDescription;

/**
 * An action of a dialog's controls (see TraderAction).
 */
public class UiAction extends TraderAction {

    public UiAction(String name) {
        super(name);
    }

    public UiAction(String name, IconSource icon) {
        super(name, icon);
    }

    public UiAction(TagDescription tag) {
        super(tag);
    }
}
