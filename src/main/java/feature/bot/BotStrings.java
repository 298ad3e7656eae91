package feature.bot;

/**
 * Texts that the bot shows.
 */
public final class BotStrings {
    public static final String RATE_LIMIT_MESSAGE = "You have sent too many requests, please wait a moment and try again";

    private BotStrings() {
    }
}
