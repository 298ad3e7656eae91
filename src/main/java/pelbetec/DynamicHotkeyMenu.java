package pelbetec;

import javax.swing.JMenuItem;

import jclient.ApplicationMode;
import jclient.action.ui2menu.DynamicMenu;

import pelbetec.selection.Context;

import trader.common.tag.TagType;

/**
 * The user's own hotkeys as a submenu: one item a key hotkey of the menu's hotkey manager, with its
 * key shown beside it; an action's name bound to two keys (the private "dump" at A and 5) is listed
 * once, at its first key. Trading hotkeys are left out where the context does not trade; an item is
 * enabled while its action is available, and runs it as a popup menu runs its hotkey items.
 */
public class DynamicHotkeyMenu extends DynamicMenu {

    private static final long serialVersionUID = 1L;

    private final HotkeyMenu owner;
    private final Context context;

    public DynamicHotkeyMenu(HotkeyMenu owner, Context context) {
        super(TagType.HOTKEYS.getText());
        this.owner = owner;
        this.context = context;
        owner.getHotkeyManager().addObserver((hotkeys, mgr) -> buildItems()); // a key given anew: its item takes it, and the old key is free
    }

    @Override
    public void buildItems() {
        ArHotkey hotkeys = owner.getHotkeyManager().getHotkeys(); // read first: hotkeys applied the first time here build the items through the observer
        removeAll();
        java.util.Set<String> listed = new java.util.HashSet<String>();
        for (Hotkey hotkey : hotkeys) {
            HotkeyAction action = hotkey.getAction();
            if (hotkey.isMouse() || action == null || !listed.add(action.getTag().getText())) {
                continue;
            }
            if (action.requiredMode() == ApplicationMode.TRADING && !context.canShowCreateMenu()) {
                continue;
            }
            JMenuItem item = new JMenuItem(action.getTag().getText());
            item.addActionListener(e -> HotkeyRunner.run(action, e)); // as a popup's hotkey item: on its window's selection, a refusal logged as such
            item.setEnabled(action.isAvailable());
            item.setAccelerator(hotkey.getKeyStroke().getKeyStroke());
            add(item);
        }
    }
}
