package trader.action;

import java.util.List;

import trader.common.IconSource;
import trader.common.tag.Tag;

/**
 * Makes the actions that stand for several others.
 */
public final class ActionFactory {

    private ActionFactory() {
    }

    /** An action whose click opens a menu of the items. */
    public static TraderAction createGroup(List<ActionItem> items, Tag tag, IconSource icon) {
        return new ActionMenu(items, tag, icon);
    }
}
