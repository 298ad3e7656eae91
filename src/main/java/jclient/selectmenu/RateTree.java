package jclient.selectmenu;

import jfix.SecurityType;

/**
 * The rates submenu of an underlying (type {@link SecurityType#r}).
 */
class RateTree extends ContractTree {

    RateTree(ContractMenuEntry entry) {
        super(entry, SecurityType.r);
    }
}
