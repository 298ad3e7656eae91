package feature.bot.nlp;

import feature.bot.statemachine.commands.BotCommand;
import feature.bot.statemachine.commands.BotOrderCommand;
import feature.bot.statemachine.commands.BotQuoteCommand;
import feature.bot.statemachine.commands.ChangeCommand;
import feature.bot.statemachine.commands.WithdrawCommand;

import java.util.function.Supplier;

/**
 * What the language server found a sentence to ask for; its tag is the "intent" of the server's
 * answer, and the parameters of the command stand under the intent's parameters tag.
 */
public enum BotIntent {
    ACCOUNT("account", WithdrawCommand::new),
    TRADES("trades", null),
    QUOTE("quote", BotQuoteCommand::new),
    ORDER("order", BotOrderCommand::new),
    CHART("chart", null),
    CHANGE("change", ChangeCommand::new);

    private final String tag;
    private final Supplier<BotCommand> factory;

    BotIntent(String tag, Supplier<BotCommand> factory) {
        this.tag = tag;
        this.factory = factory;
    }

    public String getTag() {
        return tag;
    }

    /**
     * @return the key of the answer that holds this intent's parameters
     */
    public String parametersTag() {
        return tag + "_parameters";
    }

    /**
     * @return a new command that carries out this intent, or null while no command is known for it
     */
    public BotCommand createCommand() {
        return factory == null ? null : factory.get();
    }

    /**
     * @return the intent of the tag, or null for a tag that no intent has
     */
    public static BotIntent getByTag(String tag) {
        for (BotIntent intent : values()) {
            if (intent.tag.equalsIgnoreCase(tag)) {
                return intent;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return tag;
    }
}
