package jclient.selectmenu;

import jfix.SecurityType;

/**
 * The pair submenu of an underlying for options, for the type it is built with.
 */
class QuoteSnapshot extends ContractTree {

    QuoteSnapshot(ContractMenuEntry entry, SecurityType type) {
        super(entry, type);
    }
}
