package feature.bot.statemachine;

import feature.bot.BotViewActionId;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The buttons under a bot answer about account values: the main one opens the account window, the
 * extra one the portfolio (PredefinedInputs.OPEN_ACCOUNT and OPEN_PORTFOLIO are these).
 */
public class BotButton extends ViewActionInput {
    public static final BotButton MAIN_BUTTON = new BotButton(TagType.ACCOUNT_WINDOW, BotViewActionId.OPEN_ACCOUNT_WINDOW);
    public static final BotButton EXTRA_BUTTON = new BotButton(TagType.PORTFOLIO, BotViewActionId.OPEN_PORTFOLIO);

    private BotButton(TagDescription tag, BotViewActionId viewAction) {
        super(tag.getLabel(), tag, viewAction);
    }
}
