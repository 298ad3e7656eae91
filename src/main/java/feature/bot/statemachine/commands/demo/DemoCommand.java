package feature.bot.statemachine.commands.demo;

import feature.bot.BotMessage;
import feature.bot.nlp.FeatureToggles;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.commands.BotCommand;

/**
 * One step of the bot's demo: tells the user which step runs, before the commands of the step.
 */
public class DemoCommand extends BotCommand {
    private final int step;

    public DemoCommand(int step) {
        super(FeatureToggles.DEFAULT);
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    @Override
    protected void doExecute(Activity activity) {
        activity.completeWithMessage(BotMessage.text("Demo, step " + step));
    }
}
