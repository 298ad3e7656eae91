package trader.action;

import trader.common.IconSource;
import trader.common.tag.TagDescription;

/**
 * An action shown as a button (see TraderAction).
 */
public class ButtonAction extends TraderAction {

    public ButtonAction() {
        super();
    }

    public ButtonAction(String name) {
        super(name);
    }

    public ButtonAction(TagDescription tag, IconSource icon) {
        super(tag, icon);
    }
}
