package feature.bot;

/**
 * The factory of the items that the bot's view shows; the state machine makes its answers with it.
 */
public abstract class UiFactory extends BotMessageFactory {
}
