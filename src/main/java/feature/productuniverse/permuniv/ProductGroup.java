package feature.productuniverse.permuniv;

import feature.exchangegroup.ExchangeGroup;
import feature.exchangegroup.ExchangeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jfix.SecurityType;

/**
 * A group of products that the user's permissions cover, as the server lists it (tag 6523 its
 * name, 6813 its long name, 6070 the product codes separated by '/').
 */
public class ProductGroup implements ExchangeGroup {

    /** The branch table of the parsers that switch over the kinds of groups, by ExchangeType ordinal. */
    private static final int[] SWITCH_MAP = new int[ExchangeType.values().length];

    private final String name;
    private final String longName;
    private final List<String> symbols;

    public ProductGroup(String name, String longName, List<String> symbols) {
        this.name = name;
        this.longName = longName;
        this.symbols = Collections.unmodifiableList(new ArrayList<String>(symbols));
    }

    static int[] switchMap() {
        return SWITCH_MAP;
    }

    /** The products of the group, as the security types among its product codes. */
    public List<SecurityType> getSymbols() {
        List<SecurityType> types = new ArrayList<SecurityType>();
        for (String code : symbols) {
            SecurityType type = SecurityType.fromCode(code);
            if (type != SecurityType.UNKNOWN && !types.contains(type)) {
                types.add(type);
            }
        }
        return types;
    }

    @Override
    public String getId() {
        return name;
    }

    @Override
    public String getShortName() {
        return name;
    }

    @Override
    public String getLongName() {
        return longName;
    }

    /** A product group always stands for several products. */
    @Override
    public boolean isGroup() {
        return true;
    }

    /** A product group is no group of exchanges. */
    @Override
    public ExchangeType getExchangeType() {
        return ExchangeType.NONE;
    }

    /** The security types among the group's product codes. */
    @Override
    public List<SecurityType> getSecurityTypes() {
        return getSymbols();
    }

    @Override
    public String toString() {
        return name;
    }
}
