package trader.common;

import java.awt.Component;
import java.awt.Insets;

import trader.action.MenuAction;

/**
 * A tool-button border (see {@link ToolButtonBorder}) made from menu actions or components.
 */
public class ToolBorder extends ToolButtonBorder {

    protected ToolBorder(Component[] items, boolean leading, boolean separator) {
        super(new Insets(0, 0, 0, 0), items, leading, separator);
    }

    public static ToolBorder ofActions(MenuAction[] actions, boolean leading, boolean separator) {
        return new ToolBorder(buttons(actions), leading, separator);
    }

    public static ToolBorder ofComponents(Component[] items, boolean leading, boolean separator) {
        return new ToolBorder(items, leading, separator);
    }

    /**
     * Shows the bar again after its buttons changed.
     */
    public void refresh() {
        layoutItems();
    }
}
