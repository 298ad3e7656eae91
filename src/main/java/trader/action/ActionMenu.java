package trader.action;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;

import jtoolbar.ToolbarButtonBuilder;
import trader.common.IconSource;
import trader.common.tag.Tag;

/**
 * An action that stands for a group of actions: a click opens a menu of them below the button.
 */
public class ActionMenu extends TraderAction {

    private final List<javax.swing.Action> actions;

    public ActionMenu(List<? extends javax.swing.Action> actions, Tag tag, IconSource icon) {
        super(tag, icon);
        this.actions = new ArrayList<javax.swing.Action>(actions);
    }

    public static ActionMenu create(List<MenuAction> actions, Tag tag, IconSource icon) {
        return new ActionMenu(actions, tag, icon);
    }

    public List<javax.swing.Action> getActions() {
        return actions;
    }

    /** The menu of the group's actions. */
    public JPopupMenu createPopupMenu() {
        JPopupMenu menu = new JPopupMenu();
        for (javax.swing.Action action : actions) {
            menu.add(action);
        }
        return menu;
    }

    /** The toolbar item of the group, with narrow margins when compact. */
    public ToolbarButtonBuilder build(boolean compact) {
        return createToolbarButton().setCompact(compact);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() instanceof Component) {
            Component source = (Component) event.getSource();
            createPopupMenu().show(source, 0, source.getHeight());
        }
    }
}
