package trader.common;

import java.awt.Insets;

import trader.action.ActionItem;

/**
 * A tool-button border (see {@link ToolButtonBorder}) made from the actions of a panel.
 */
public class ActionBar extends ToolButtonBorder {

    protected ActionBar(ActionItem[] actions, boolean leading, boolean separator) {
        super(new Insets(0, 0, 0, 0), buttons(actions), leading, separator);
    }

    public static ActionBar create(ActionItem[] actions, boolean leading, boolean separator) {
        return new ActionBar(actions, leading, separator);
    }
}
