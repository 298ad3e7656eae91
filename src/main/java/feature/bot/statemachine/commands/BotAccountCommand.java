package feature.bot.statemachine.commands;

/**
 * What the bot's account commands ask for: the account values they show and the direction that
 * their lists are sorted in.
 */
public class BotAccountCommand {

    private BotAccountCommand() {
    }

    /** The account values that an answer can show. */
    public enum AccountDataField {
        MARKET_VALUE,
        AVAILABLE_TO_WITHDRAW,
        CURRENT_AVAILABLE_FUNDS
    }

    public enum SortingDirection {
        ASCENDING,
        DESCENDING
    }
}
