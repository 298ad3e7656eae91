package feature.bot.ui.content;

import feature.bot.BotException;
import feature.bot.BotMessage;
import feature.bot.statemachine.BotStateAdapter;
import feature.bot.ui.BotContent;
import feature.bot.ui.BotMessageContent;

/**
 * The items that the bot manager shows by itself, outside of an answer of the state machine.
 */
public final class ContentMessages {
    private ContentMessages() {
    }

    /** @return an item that shows the text */
    public static BotContent message(String text) {
        return new BotMessageContent(BotMessage.text(text));
    }

    /** @return an item that shows the error that the state rejected an input with */
    public static BotContent fromError(BotException error, BotStateAdapter state) {
        BotContent content = new BotMessageContent(BotMessage.forError(error, state));
        content.setWarning(true);
        return content;
    }
}
