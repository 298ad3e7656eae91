package feature.productuniverse.permuniv;

import mivalia.ListOfStrings;

/**
 * What the user chose within one product group: the symbol families taken from it, and the
 * filter strings applied to it.
 */
public class ProductGroupPreferences {

    private final ProductGroup group;
    private final ListOfStrings symbolFamilies;
    private final ListOfStrings filters;

    public ProductGroupPreferences(ProductGroup group, ListOfStrings symbolFamilies, ListOfStrings filters) {
        this.group = group;
        this.symbolFamilies = symbolFamilies;
        this.filters = filters;
    }

    public ProductGroup getGroup() {
        return group;
    }

    /** The symbol families chosen in the group; none when the group is not in use. */
    public ListOfStrings getSymbolFamilies() {
        return symbolFamilies;
    }

    /** A copy that can be edited without changing this one. */
    public ProductGroupPreferences copy() {
        ListOfStrings families = new ListOfStrings();
        families.addAll(symbolFamilies);
        ListOfStrings filterCopy = new ListOfStrings();
        filterCopy.addAll(filters);
        return new ProductGroupPreferences(group, families, filterCopy);
    }
}
