package feature.algotrader;

import ixnorel.algo.AlgoDefinition;
import ixnorel.eattrib.AttributeEntry;

/**
 * Hands the fields of an accumulate/distribute order to its algorithm definition as attribute
 * entries: the component order type, the offset when one was entered (as a percent or not), the
 * comparison and each condition's price, by its row.
 */
public final class AlgoAttributes {

    private AlgoAttributes() {
    }

    public static void applyFields(AlgoDefinition definition, AccDistFields fields) {
        if (fields.getOrderType() != null) {
            definition.addAttribute(new AttributeEntry("orderType", fields.getOrderType().getOrderType().getCode()));
        }
        if (fields.getOffset() != Double.MAX_VALUE) {
            definition.addAttribute(new AttributeEntry(fields.isPercentOffset() ? "percentOffset" : "offset",
                    String.valueOf(fields.getOffset())));
        }
        definition.addAttribute(new AttributeEntry("comparison", String.valueOf(fields.getComparison())));
        for (int i = 0; i < fields.getPrices().size(); i++) {
            definition.addAttribute(new AttributeEntry("price" + (i + 1), String.valueOf(fields.getPrices().get(i).getValue())));
        }
    }
}
