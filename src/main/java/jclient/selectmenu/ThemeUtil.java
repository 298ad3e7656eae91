package jclient.selectmenu;

import jfix.SecurityType;

/**
 * The quotes submenu of an underlying (type {@link SecurityType#n}).
 */
class ThemeUtil extends ContractTree {

    ThemeUtil(ContractMenuEntry entry) {
        super(entry, SecurityType.n);
    }
}
