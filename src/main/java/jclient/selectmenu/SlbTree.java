package jclient.selectmenu;

import jfix.SecurityType;

/**
 * The stock loan submenu of an underlying (type {@link SecurityType#s}).
 */
class SlbTree extends ContractTree {

    SlbTree(ContractMenuEntry entry) {
        super(entry, SecurityType.s);
    }
}
