package feature.bot.statemachine;

import feature.bot.nlp.NlpResult;
import feature.bot.statemachine.commands.BotCommand;

/**
 * The result of an activity that a command hands over: the next command to run, or the commands
 * of a new sentence; or nothing, when the work moves on elsewhere.
 */
public class Completion extends ActivityResult {

    public Completion() {
        super();
    }

    public Completion(BotCommand nextCommand) {
        super(nextCommand);
    }

    public Completion(NlpResult result) {
        super(result);
    }
}
