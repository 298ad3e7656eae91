package jclient.selectmenu;

import jfix.SecurityType;

/**
 * The option menu of an underlying (type {@link SecurityType#w}).
 */
class OptionMenu extends ContractTree {

    OptionMenu(ContractMenuEntry entry) {
        super(entry, SecurityType.w);
    }
}
