package feature.bot.statemachine.commands;

/**
 * The kinds that describe a meta operation on a command's result.
 */
public final class BotMetaCommandParameters {
    /**
     * What the meta operation does with the result.
     */
    public enum MetaOperation {
        /** Shows the result split into all of its values. */
        BREAKDOWN
    }

    /**
     * How the meta operation is to be carried out.
     */
    public enum MetaOperationInstruction {
    }

    private BotMetaCommandParameters() {
    }
}
