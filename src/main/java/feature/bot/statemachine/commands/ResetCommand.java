package feature.bot.statemachine.commands;

import feature.bot.nlp.FeatureToggles;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.ActivityResult;

/**
 * Starts the session again.
 */
public class ResetCommand extends BotCommand {

    public ResetCommand() {
        super(FeatureToggles.DEFAULT);
    }

    @Override
    protected void doExecute(Activity activity) {
        activity.complete(new ActivityResult().setReset(true));
    }
}
