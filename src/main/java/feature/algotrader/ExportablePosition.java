package feature.algotrader;

import java.util.Map;

import ixnorel.algo.AlgoDefinition;
import ixnorel.eattrib.AttributeEntry;

/**
 * Hands the fields of an accumulate/distribute order to an algorithm definition: each set field
 * becomes an attribute entry of the definition.
 */
public final class ExportablePosition {

    private ExportablePosition() {
    }

    public static void applyFields(AlgoDefinition definition, AccDistFields fields) {
        for (Map.Entry<String, String> field : fields.getFields().entrySet()) {
            if (field.getValue() != null) {
                definition.addAttribute(new AttributeEntry(field.getKey(), field.getValue()));
            }
        }
    }
}
