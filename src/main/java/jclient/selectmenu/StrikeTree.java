package jclient.selectmenu;

import jfix.SecurityType;

/**
 * The strikes submenu of an underlying (type {@link SecurityType#m}).
 */
class StrikeTree extends ContractTree {

    StrikeTree(ContractMenuEntry entry) {
        super(entry, SecurityType.m);
    }
}
