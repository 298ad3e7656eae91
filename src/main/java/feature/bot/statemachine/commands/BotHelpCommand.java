package feature.bot.statemachine.commands;

import feature.bot.statemachine.ActionInput;
import feature.bot.statemachine.PredefinedInputs;
import feature.bot.statemachine.UserInput;

/**
 * The help that the bot's dialogs show when the user asks for it.
 */
public final class BotHelpCommand {

    private BotHelpCommand() {
    }

    /**
     * A help topic: the input that asks for it, and the text that the bot answers with.
     */
    public enum BotHelpType {
        PRICE_INPUT(PredefinedInputs.HELP, "Type the price as a number, for example 12.5. It is rounded to the price increment of the contract. Choose Order Ticket to finish the order in the order ticket instead.");

        private final ActionInput action;
        private final String text;

        BotHelpType(ActionInput action, String text) {
            this.action = action;
            this.text = text;
        }

        public String getText() {
            return text;
        }

        /**
         * @return the topic that the input asks for, or null when it asks for none
         */
        public static BotHelpType getHelpForAction(UserInput input) {
            for (BotHelpType type : values()) {
                if (type.action == input) {
                    return type;
                }
            }
            return null;
        }
    }
}
