/*
 * Wraps a batch contract definition for one option together with its formatted instruction text
 * and its option type, which is resolved once at construction through the session's type registry.
 * Most getters forward straight to the wrapped definition. refreshInstruction can rebuild the
 * instruction later, but only for a cross-currency contract.
 */
package trader.exercise.data;

import feature.optionexercise.instruction.InstructionFormatter;

import jclient.Instrument2;

import jfix.OptionExerciseStyle;
import jfix.SecurityType;

import elrelin.BatchDefinition;

import jutils.Log;

import trader.common.PnLCalculations;

class ExerciseDefinition {

    // fully qualified contract desc //
    private final BatchDefinition underlying;
    // the text instruction //
    private String instruction;
    // Call or Put //
    private final jibtypes.OptionType optionType;

    public BatchDefinition getUnderlying() {
        return underlying;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getSymbolCode() {
        return underlying.getSymbolCode();
    }

    public String getTradingClass() {
        return underlying.getTradingClass();
    }

    public String getCurrency() {
        return underlying.getCurrency();
    }

    public jibtypes.OptionType getOptionType() {
        return optionType;
    }

    public SecurityType getMultiplier() {
        return underlying.getSecurityType();
    }

    public String getExchange() {
        return underlying.getExchange();
    }

    public double getSpot() {
        return underlying.getSpot();
    }

    public double getRate() {
        return underlying.getRate();
    }

    public char getRight() {
        return underlying.getRight();
    }

    private OptionExerciseStyle getExerciseStyle() {
        return underlying.getExerciseStyle();
    }

    public ExerciseDefinition(Instrument2 content) {
        this(content.getDefinition());
    }

    public ExerciseDefinition(BatchDefinition definition) {
        underlying = definition;
        instruction = InstructionFormatter.format(definition);
        // The lookup may yield null, and OptionExercise.matches treats a null option type as no
        // match.
        optionType = OptionExercise.getSessionStatic().getTypeRegistry()
                .getOptionTypes()
                .lookup(definition.getOptionTypeCode());
    }

    public void refreshInstruction(Instrument2 curr) {
        // Cross-currency is judged against the account currency in the session config; otherwise
        // the text built at construction stays.
        if (PnLCalculations.isCrossCurrency(underlying, curr.getCurrency(), OptionExercise.getSessionStatic().getConfig().getAccountCurrency())) {
            instruction = InstructionFormatter.format(underlying);
            Log.info("update cross-currency opt desc: " + instruction);
        }
    }

    /**
     * Package-level access to the private exercise style, used by OptionExercise.isAmerican.
     */
    static OptionExerciseStyle styleOf(ExerciseDefinition definition) {
        return definition.getExerciseStyle();
    }

}
