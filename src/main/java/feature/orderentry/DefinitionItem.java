package feature.orderentry;

import elrelin.BatchDefinition;

/**
 * An entry of the list that an order entry field offers while the user types a symbol: one
 * contract definition, shown by its description.
 */
public class DefinitionItem {
    private final BatchDefinition definition;

    public DefinitionItem(BatchDefinition definition) {
        this.definition = definition;
    }

    public BatchDefinition getDefinition() {
        return definition;
    }

    @Override
    public String toString() {
        return String.valueOf(definition);
    }
}
