package feature.company;

import java.util.List;

import jfix.SecurityType;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

/**
 * A row of the company search's ticker table: a symbol found and the security types it is listed
 * under. Choosing it picks the symbol under its first type, to be resolved by the caller.
 */
class CompanyTickerRow {

    private final String symbol;
    private final List<SecurityType> types;

    CompanyTickerRow(String symbol, List<SecurityType> types) {
        this.symbol = symbol;
        this.types = types;
    }

    String symbol() {
        return symbol;
    }

    List<SecurityType> types() {
        return types;
    }

    /** The types as the table shows them. */
    String typeNames() {
        StringBuilder text = new StringBuilder();
        for (SecurityType type : types) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(type.getDisplayName());
        }
        return text.toString();
    }

    /** @return the symbol as a definition to resolve, null for a row without types */
    DefinitionList definitions() {
        if (types.isEmpty()) {
            return null;
        }
        BatchDefinition definition = new BatchDefinition();
        definition.setSymbol(symbol);
        definition.setSecurityType(types.get(0));
        DefinitionList list = new DefinitionList();
        list.add(definition);
        return list;
    }
}
