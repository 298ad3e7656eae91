package jclient.selectmenu;

import jfix.SecurityType;

/**
 * The quote table submenu of an underlying (type {@link SecurityType#e}).
 */
class AqdTree extends ContractTree {

    AqdTree(ContractMenuEntry entry) {
        super(entry, SecurityType.e);
    }
}
