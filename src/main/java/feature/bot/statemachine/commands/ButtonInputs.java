package feature.bot.statemachine.commands;

import feature.bot.statemachine.ActionInput;

import java.util.Map;

/**
 * The inputs that the bot's buttons give, by button label, and the aliases of some of them.
 */
final class ButtonInputs {
    private static final Map<String, ActionInput> COMMANDS = new ButtonCommandMap();
    private static final Map<String, ActionInput> ALIASES = new ButtonAliasMap();

    private ButtonInputs() {
    }

    /**
     * @return the inputs keyed by the label of the button that gives them.
     */
    static Map<String, ActionInput> commands() {
        return COMMANDS;
    }

    /**
     * @return the alias inputs keyed by the text of the input they stand for.
     */
    static Map<String, ActionInput> aliases() {
        return ALIASES;
    }
}
