package feature.bot.statemachine.commands;

import feature.bot.BotMessage;
import feature.bot.BotRequestException;
import feature.bot.nlp.FeatureToggles;
import feature.bot.statemachine.Activity;

/**
 * Reports a request that failed for a reason that has no answer of its own (an answer that names
 * no command the bot knows, a request that could not be sent): the bot's next error text, with why
 * as its details.
 */
public class ErrorCommand extends BotCommand {
    private final BotRequestException error;

    public ErrorCommand(BotRequestException error) {
        super(FeatureToggles.DEFAULT);
        this.error = error;
    }

    @Override
    protected void doExecute(Activity activity) {
        activity.completeWithMessage(BotMessage.withDetails(activity.getMachine().getTexts().nextErrorMessage(), error.getMessage()));
    }

    @Override
    public String toString() {
        return "Error: " + error.getReason();
    }
}
