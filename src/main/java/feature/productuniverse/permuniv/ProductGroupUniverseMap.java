package feature.productuniverse.permuniv;

import feature.exchangegroup.ExchangeGroup;

import java.util.HashMap;

/**
 * The preferences of each product group, as an edit of the product universe puts them back.
 */
public class ProductGroupUniverseMap extends HashMap<ExchangeGroup, ProductGroupPreferences> {

    private static final long serialVersionUID = 1L;
}
