package feature.productuniverse.permuniv;

import feature.exchangegroup.ExchangeGroup;

import java.util.Collections;
import java.util.Map;

/**
 * A product universe made of product groups: the user's preferences for each group.
 */
public class ProductGroupUniverse {

    private final Map<ExchangeGroup, ProductGroupPreferences> groupMap;

    public ProductGroupUniverse(Map<ExchangeGroup, ProductGroupPreferences> groupMap) {
        ProductGroupUniverseMap copy = new ProductGroupUniverseMap();
        copy.putAll(groupMap);
        this.groupMap = Collections.unmodifiableMap(copy);
    }

    public Map<ExchangeGroup, ProductGroupPreferences> getGroupMap() {
        return groupMap;
    }
}
