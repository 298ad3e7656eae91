package feature.configure.panels;

import jutils.ArString;

/**
 * What the user chose for a new order preset: the name (a product group, the preset's key) and
 * the symbols or filter strings that go with it.
 */
public class ProductGroupChoice {

    private final String name;
    private final ArString symbols;

    public ProductGroupChoice(String name, ArString symbols) {
        this.name = name;
        this.symbols = symbols;
    }

    public String getName() {
        return name;
    }

    /** The name, which is the key of the preset made from it. */
    public String getKey() {
        return name;
    }

    public ArString getSymbols() {
        return symbols;
    }

    /** The symbols, which become the values of the preset made from them. */
    public ArString getValues() {
        return symbols;
    }
}
