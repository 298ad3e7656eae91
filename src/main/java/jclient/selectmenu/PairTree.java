package jclient.selectmenu;

import jfix.SecurityType;

/**
 * The pair submenu of an underlying for futures options, for the type it is built with.
 */
class PairTree extends ContractTree {

    PairTree(ContractMenuEntry entry, SecurityType type) {
        super(entry, type);
    }
}
