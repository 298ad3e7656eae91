package jclient.prodchooser;

import elrelin.BatchDefinition;

import jfix.SecurityType;

/**
 * Filters of the product chooser.
 */
public final class ProductFilter {

    private ProductFilter() {
    }

    /**
     * @param def a definition
     * @return true if it defines a news source
     */
    public static boolean isNewsSource(BatchDefinition def) {
        return def != null && def.getSecurityType() == SecurityType.NEWS;
    }
}
