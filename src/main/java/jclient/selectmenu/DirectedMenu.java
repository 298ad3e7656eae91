package jclient.selectmenu;

import jfix.SecurityType;

/**
 * The stock submenu of an underlying, routed either through the contract's listing (smart
 * routing) or directly to the contract's own exchange. The direct one is labelled with the
 * exchange.
 */
class DirectedMenu extends AcceleratedMenu {

    private static final String SMART = "SMART";

    private final boolean direct;

    /**
     * @param entry the underlying's stock entry
     * @param direct true for the submenu routed directly to the entry's exchange
     */
    DirectedMenu(ContractMenuEntry entry, boolean direct) {
        super(entry, SecurityType.d_2);
        this.direct = direct;
        if (direct) {
            setText(getText() + " (" + entry.getExchange() + ")");
            setName(a() + ":" + entry.getExchange());
        }
    }

    @Override
    String exchange() {
        return direct ? d().getExchange() : SMART;
    }

    /**
     * @return true if orders from the submenu go directly to an exchange other than SMART
     */
    boolean k() {
        return direct && !SMART.equalsIgnoreCase(d().getExchange());
    }
}
