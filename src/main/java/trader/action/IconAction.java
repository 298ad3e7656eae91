package trader.action;

import trader.common.IconSource;

/**
 * An action shown by its icon alone.
 */
public class IconAction extends TraderAction {

    public IconAction(IconSource icon) {
        super("", icon);
    }
}
