package trader.common.action;

import trader.common.tag.TagDescription;

/**
 * The description of an action (see {@link ActionDefinition}) under the name that some actions
 * give it.
 */
public class ActionInfo extends ActionDefinition {

    public ActionInfo(Class<?> actionClass, TagDescription tag) {
        super(actionClass, tag);
    }
}
