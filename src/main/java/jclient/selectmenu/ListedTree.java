package jclient.selectmenu;

import jfix.SecurityType;

/**
 * The listed contracts submenu of an underlying (type {@link SecurityType#x}).
 */
class ListedTree extends ContractTree {

    ListedTree(ContractMenuEntry entry) {
        super(entry, SecurityType.x);
    }
}
