package pelbetec;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

import jclient.ApplicationMode;
import jclient.action.ui2menu.DynamicMenu;

import jutils.Log;

import pelbetec.selection.Context;

import trader.common.tag.TagType;

/**
 * The user's own hotkeys as a submenu: one item a key hotkey of the menu's hotkey manager, with its
 * key shown beside it. Trading hotkeys are left out where the context does not trade; an item is
 * enabled while its action is.
 */
public class DynamicHotkeyMenu extends DynamicMenu {

    private static final long serialVersionUID = 1L;

    private final HotkeyMenu owner;
    private final Context context;

    public DynamicHotkeyMenu(HotkeyMenu owner, Context context) {
        super(TagType.HOTKEYS.getText());
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void buildItems() {
        removeAll();
        HotkeyMgr mgr = owner.getHotkeyManager();
        for (Hotkey hotkey : mgr.getHotkeys()) {
            HotkeyAction action = hotkey.getAction();
            if (hotkey.isMouse() || action == null) {
                continue;
            }
            if (action.requiredMode() == ApplicationMode.TRADING && !context.canShowCreateMenu()) {
                continue;
            }
            JMenuItem item = new JMenuItem(new RunAction(mgr, action));
            item.setAccelerator(hotkey.getKeyStroke().getKeyStroke());
            add(item);
        }
    }

    /** Runs a hotkey's action; enabled while the action is. */
    private static final class RunAction extends AbstractAction {

        private static final long serialVersionUID = 1L;

        private final HotkeyMgr mgr;
        private final HotkeyAction action;

        RunAction(HotkeyMgr mgr, HotkeyAction action) {
            super(action.getTag().getText());
            this.mgr = mgr;
            this.action = action;
        }

        @Override
        public boolean isEnabled() {
            return action.isEnabled();
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                action.takeAction(mgr.getContext(), (Component) e.getSource());
            } catch (ActionException x) {
                Log.logThrowable(x);
            }
        }
    }
}
