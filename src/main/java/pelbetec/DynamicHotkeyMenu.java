package pelbetec;

import javax.swing.JMenuItem;

import jclient.ApplicationMode;
import jclient.action.ui2menu.DynamicMenu;
import jclient.page.HotkeyActionWrapper;

import pelbetec.selection.Context;

import trader.common.tag.TagType;

/**
 * The user's own hotkeys as a submenu: one item a key hotkey of the menu's hotkey manager, with its
 * key shown beside it. Trading hotkeys are left out where the context does not trade; an item is
 * enabled while its action is available, and runs it as the page actions run a hotkey action.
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
            JMenuItem item = new JMenuItem(action.getTag().getText());
            item.addActionListener(new HotkeyActionWrapper(action)); // through the page action handler, as a hotkey chosen from no key
            item.setEnabled(action.isAvailable());
            item.setAccelerator(hotkey.getKeyStroke().getKeyStroke());
            add(item);
        }
    }
}
