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
        this.groupMap = Collections.unmodifiableMap(new ProductGroupUniverseMap() {
            private static final long serialVersionUID = 1L;
            {
                putAll(groupMap);
            }
        });
    }

    public Map<ExchangeGroup, ProductGroupPreferences> getGroupMap() {
        return groupMap;
    }
}
