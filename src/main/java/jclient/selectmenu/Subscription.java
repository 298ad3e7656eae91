package jclient.selectmenu;

import jfix.SecurityType;

/**
 * The calls submenu of an underlying (type {@link SecurityType#o}).
 */
class Subscription extends ContractTree {

    Subscription(ContractMenuEntry entry) {
        super(entry, SecurityType.o);
    }
}
