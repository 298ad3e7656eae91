/*
 * Pairs a meta operation with its instruction. Both are fixed at construction and read only
 * through getters, and the constructor does not reject nulls.
 */
package feature.bot.statemachine.commands;

public class MetaCommandOperation {
    private final BotMetaCommandParameters.MetaOperation operation;
    private final BotMetaCommandParameters.MetaOperationInstruction instruction;

    public BotMetaCommandParameters.MetaOperation getOperation() {
        return this.operation;
    }

    public BotMetaCommandParameters.MetaOperationInstruction getInstruction() {
        return this.instruction;
    }

    public MetaCommandOperation(BotMetaCommandParameters.MetaOperation metaOperation, BotMetaCommandParameters.MetaOperationInstruction metaOperationInstruction) {
        this.operation = metaOperation;
        this.instruction = metaOperationInstruction;
    }
}
