package jclient.selectmenu;

import javax.swing.JMenu;

import jfix.SecurityType;

import veldaren.menu.MenuEntry;

/**
 * The submenu of a contract menu that lists one security type of an underlying. It is labelled
 * with the type's name and listed under the entry's key and the type's code. Opening it tells the
 * entry that it was selected.
 */
class ContractTree extends JMenu implements MenuEntry {

    private final ContractMenuEntry entry;

    ContractTree(ContractMenuEntry entry, SecurityType type) {
        super(type.getDisplayName());
        this.entry = entry;
        setName(entry.getKey() + ":" + type.getCode());
    }

    /**
     * @return the contract the submenu stands for
     */
    MenuEntryInfo d() {
        return entry;
    }

    @Override
    public String a() {
        return getName();
    }

    @Override
    public void setPopupMenuVisible(boolean visible) {
        super.setPopupMenuVisible(visible);
        if (visible) {
            entry.onSelected();
        }
    }
}
