package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.statemachine.ActionInput;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.UserInput;
import feature.bot.ui.BotContent;

/**
 * The confirmation step of a command: the dialog shown with its buttons and hint, and the handling
 * of the user's answer.
 */
public abstract class SubmitCommand {
    private final BotCommand boundCommand;

    protected SubmitCommand(BotCommand boundCommand) {
        this.boundCommand = boundCommand;
    }

    public BotCommand getBoundCommand() {
        return boundCommand;
    }

    public abstract BotContent getDialog();

    public abstract ActionInput[] getInputs();

    public abstract String getHint();

    public abstract void handleInput(Activity activity, UserInput input) throws BotException;

    @Override
    public String toString() {
        return "Confirmation of " + boundCommand;
    }
}
