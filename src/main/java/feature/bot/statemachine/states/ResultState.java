package feature.bot.statemachine.states;

import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotStateAdapter;
import feature.bot.statemachine.UserInput;

/**
 * This state passes all user input to NLP for further parsing.
 *
 */
public class ResultState extends BotStateAdapter {
    @Override
    public void handleInput(Activity activity, UserInput event) {
        activity.requestNlp( event );
    }
}
