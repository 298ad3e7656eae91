package feature.company;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

/**
 * Whether definitions name one contract, so that they need no choosing.
 */
final class SingleContractCheck {

    private SingleContractCheck() {
    }

    /** True for a single definition with a contract id. */
    static boolean isResolved(DefinitionList definitions) {
        return definitions != null && definitions.size() == 1 && !BatchDefinition.isUnresolved(definitions.get(0));
    }
}
