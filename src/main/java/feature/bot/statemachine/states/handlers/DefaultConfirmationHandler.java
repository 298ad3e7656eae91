package feature.bot.statemachine.states.handlers;

import feature.bot.statemachine.Activity;
import feature.bot.statemachine.PredefinedInputs;
import feature.bot.statemachine.UserInput;
import feature.bot.statemachine.commands.ConfirmationPrompt;

import java.util.Arrays;

/**
 * Shows a confirmation prompt and hands the user's yes or no to the prompt's listener.
 */
public class DefaultConfirmationHandler extends BaseHandler {
    private final ConfirmationPrompt listener;

    public DefaultConfirmationHandler(ConfirmationPrompt listener) {
        this.listener = listener;
    }

    @Override
    public void handleDefault(Activity activity) {
        activity.sendText(listener.getContext().getText());
        activity.completeEmpty();
    }

    @Override
    public void handleInput(Activity activity, UserInput input) {
        boolean confirmed = Arrays.asList(PredefinedInputs.YES, PredefinedInputs.OK, PredefinedInputs.ACCEPT,
                PredefinedInputs.ACCEPT_ALIAS).contains(input);
        listener.answer(confirmed);
        activity.completeEmpty();
    }
}
