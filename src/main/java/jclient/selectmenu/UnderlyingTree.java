package jclient.selectmenu;

import jfix.SecurityType;

/**
 * The underlying submenu of a contract (type {@link SecurityType#u}).
 */
class UnderlyingTree extends ContractTree {

    UnderlyingTree(ContractMenuEntry entry) {
        super(entry, SecurityType.u);
    }
}
