package feature.bot.statemachine.commands;

/**
 * A warning shown with a bot answer: its kind and the text that tells the user about it.
 */
public class CommandWarning {
    private final BotCommandExecutionWarning.Type type;
    private final String message;

    public CommandWarning(BotCommandExecutionWarning.Type type, String message) {
        this.type = type;
        this.message = message;
    }

    public BotCommandExecutionWarning.Type getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return type + ": " + message;
    }
}
