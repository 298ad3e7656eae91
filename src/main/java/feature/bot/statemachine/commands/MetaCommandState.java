/*
 * Tracks one meta command operation: the operation is fixed, while the completed flag and the
 * result can change.
 */
package feature.bot.statemachine.commands;

import feature.bot.statemachine.CommandResult;

public class MetaCommandState {
    private CommandResult result;
    private boolean completed;
    private final MetaCommandOperation operation;

    public boolean isCompleted() {
        return this.completed;
    }

    public MetaCommandOperation getOperation() {
        return this.operation;
    }

    public CommandResult getResult() {
        return this.result;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public MetaCommandState(MetaCommandOperation operation) {
        this.operation = operation;
    }

    /**
     * Sets the result and the completed flag together. setCompleted changes only the flag, and the
     * result stays null until complete is called.
     */
    public void complete(CommandResult result) {
        this.result = result;
        this.completed = true;
    }
}
