package jclient.selectmenu;

import jfix.SecurityType;

/**
 * Chooses what a contract selection menu offers: the security types and the symbols.
 */
public interface MenuFilter {

    /**
     * @return true if the menu offers the type
     */
    boolean accepts(SecurityType type);

    /**
     * @return true if the menu offers the symbol
     */
    boolean accepts(String symbol);
}
