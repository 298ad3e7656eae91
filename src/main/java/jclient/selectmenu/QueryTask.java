package jclient.selectmenu;

import java.util.Collections;
import java.util.List;

import javax.swing.JMenuItem;

import jfix.SecurityType;

/**
 * The expiry submenu of one security type of an underlying. It lists the type's main expiries at
 * once; {@link #e()} adds the remaining expiries of the full list after a separator. Each item's
 * action command is the type's code and the expiry, e.g. "FUT.202503".
 */
class QueryTask extends ContractTree {

    private final SecurityType type;
    private final List<String> headerKeys;
    private final List<String> tradeTenors;

    /**
     * @param headerKeys the main expiries, or null
     * @param tradeTenors the full list of expiries, or null
     */
    QueryTask(ContractMenuEntry entry, SecurityType type, List<String> headerKeys, List<String> tradeTenors) {
        super(entry, type);
        this.type = type;
        this.headerKeys = headerKeys == null ? Collections.<String>emptyList() : headerKeys;
        this.tradeTenors = tradeTenors == null ? Collections.<String>emptyList() : tradeTenors;
        for (String expiry : this.headerKeys) {
            addExpiry(expiry);
        }
    }

    /**
     * Adds the expiries of the full list that are not among the main ones.
     */
    void e() {
        boolean first = true;
        for (String expiry : tradeTenors) {
            if (headerKeys.contains(expiry)) {
                continue;
            }
            if (first && getMenuComponentCount() > 0) {
                addSeparator();
            }
            first = false;
            addExpiry(expiry);
        }
    }

    private void addExpiry(String expiry) {
        JMenuItem item = new JMenuItem(expiry);
        item.setActionCommand(type.getCode() + "." + expiry);
        item.setName(a() + "." + expiry);
        add(item);
    }
}
