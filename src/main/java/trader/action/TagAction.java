package trader.action;

import java.awt.event.ActionListener;

import trader.common.tag.TagDescription;

/**
 * The action that a tab runs for a menu tag: it runs only while it is available.
 */
public class TagAction extends TraderAction {

    public TagAction(TagDescription tag) {
        super(tag);
    }

    /** Whether the action can be run now: enabled and shown. */
    public boolean isAvailable() {
        return isEnabled() && isVisible();
    }

    /** What hears the menu item's click. */
    public ActionListener listener() {
        return this;
    }
}
