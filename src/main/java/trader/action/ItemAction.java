package trader.action;

import trader.common.tag.Tag;

/**
 * An action of a menu item named by its tag.
 */
public class ItemAction extends TraderAction {

    public ItemAction(Tag tag) {
        super(tag);
    }
}
