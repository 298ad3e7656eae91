package feature.bot.ui;

import feature.bot.UiFactory;

/**
 * The factory of the bot's own view: the items as the message factory makes them.
 */
public class DefaultUiFactory extends UiFactory {
}
