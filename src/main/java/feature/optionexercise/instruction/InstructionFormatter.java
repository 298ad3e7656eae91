package feature.optionexercise.instruction;

import elrelin.BatchDefinition;

import jutils.Log;

/**
 * The text an exercise instruction shows for its option: the option's description (symbol,
 * expiry, strike and right where the definition has no description of its own) and the currency
 * it is exercised in.
 */
public final class InstructionFormatter {

    private InstructionFormatter() {
    }

    public static String format(BatchDefinition definition) {
        if (definition == null) {
            return "";
        }
        String description = Log.isPresent(definition.getDescription()) ? definition.getDescription() : definition.buildDescription();
        return Log.isPresent(definition.getCurrency()) ? description + " " + definition.getCurrency() : description;
    }
}
