package jclient.selectmenu;

import jfix.SecurityType;

/**
 * The option groups submenu of an underlying (type {@link SecurityType#v}).
 */
class SubscriptionKey extends ContractTree {

    SubscriptionKey(ContractMenuEntry entry) {
        super(entry, SecurityType.v);
    }
}
