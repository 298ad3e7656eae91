package trader.action;

import trader.common.IconSource;
import trader.common.tag.TagDescription;

/**
 * An action named by its tag, with an icon.
 */
public class TaggedAction extends TraderAction {

    public TaggedAction(TagDescription tag, IconSource icon) {
        super(tag, icon);
    }
}
