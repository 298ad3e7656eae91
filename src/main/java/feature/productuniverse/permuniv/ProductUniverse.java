package feature.productuniverse.permuniv;

import feature.exchangegroup.ExchangeGroup;
import feature.productuniverse.ProductUniverseBase;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;

/**
 * The user's product universe by product group, the one that the application's services hold.
 */
public class ProductUniverse extends ProductUniverseBase<ProductGroupUniverse, ProductGroupUniverseMap> {

    public ProductUniverse() {
        super(new ProductGroupUniverse(new ProductGroupUniverseMap()));
    }

    @Override
    protected ProductGroupUniverse createUniverse(ProductGroupUniverseMap map) {
        return new ProductGroupUniverse(map);
    }

    /** The product groups of the application's universe. */
    public static List<ProductGroup> getProductGroups() {
        ProductUniverse universe = (ProductUniverse) ClientApp.getInstance().getServices().getProductUniverse();
        List<ProductGroup> groups = new ArrayList<ProductGroup>();
        for (ExchangeGroup group : universe.getUniverse().getGroupMap().keySet()) {
            if (group instanceof ProductGroup) {
                groups.add((ProductGroup) group);
            }
        }
        return groups;
    }
}
