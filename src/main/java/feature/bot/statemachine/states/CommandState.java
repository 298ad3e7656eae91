package feature.bot.statemachine.states;

import feature.bot.BotException;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotStateAdapter;
import feature.bot.statemachine.UserInput;
import feature.bot.statemachine.commands.BotCommand;

/**
 * This state encapsulates command execution by supplying command-specific timeout
 * and delegating default content and user input handling to the command.
 *
 */
public class CommandState extends BotStateAdapter {
    private final BotCommand command;

    public CommandState(BotCommand command) {
        this.command = command;
    }

    public BotCommand getCommand() {
        return command;
    }

    @Override
    public int getTimeoutMillis() {
        return command.getTimeoutMillis();
    }

    @Override
    public void handleDefault(Activity activity) {
        activity.setCommand( command );
        command.handleDefault(activity);
    }

    @Override
    public void handleInput(Activity activity, UserInput event) throws BotException {
        command.handleInput(activity, event);
    }

    @Override
    public String toString() {
        return "Command execution: " + command.toString();
    }
}
