package trader.action;

import javax.swing.JMenuItem;

import trader.common.tag.TagDescription;

/**
 * An action whose button and menu item follow its state: enabling the action enables both.
 */
public class BotUiState extends TraderAction {

    private JMenuItem menuItem;

    public BotUiState(TagDescription tag) {
        super(tag);
    }

    /** The menu item of this action, made once. */
    public JMenuItem getMenuItem() {
        if (menuItem == null) {
            menuItem = createMenuItem();
        }
        return menuItem;
    }
}
