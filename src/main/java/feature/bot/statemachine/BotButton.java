package feature.bot.statemachine;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The buttons under a bot answer about account values: the main one opens the account window, the
 * extra one the portfolio (PredefinedInputs.OPEN_ACCOUNT and OPEN_PORTFOLIO are these).
 */
public class BotButton extends ActionInput {
    public static final BotButton MAIN_BUTTON = new BotButton(TagType.ACCOUNT_WINDOW);
    public static final BotButton EXTRA_BUTTON = new BotButton(TagType.PORTFOLIO);

    private BotButton(TagDescription tag) {
        super(tag.getLabel(), tag);
    }
}
