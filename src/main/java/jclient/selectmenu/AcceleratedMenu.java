package jclient.selectmenu;

import jfix.SecurityType;

import jutils.Log;

/**
 * A submenu of a contract menu that an accelerator of the menu can open. Only a submenu that
 * routes to a named exchange can take the accelerator.
 */
public abstract class AcceleratedMenu extends ContractTree {

    AcceleratedMenu(ContractMenuEntry entry, SecurityType type) {
        super(entry, type);
    }

    /**
     * @return the exchange the submenu's contracts are routed to, or null
     */
    abstract String exchange();

    /**
     * @return true if the submenu can take the accelerator: it is enabled and routes to an
     *         exchange
     */
    boolean j() {
        return isEnabled() && Log.e(exchange());
    }
}
