package feature.bot.statemachine.states.handlers;

import feature.bot.BotException;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.UserInput;
import feature.bot.statemachine.commands.SubmitCommand;
import feature.bot.ui.BotContent;

import java.util.Arrays;

public class ConfirmationHandler extends BaseHandler {
    private final SubmitCommand command;

    @Override
    public String[] getLabels() {
        return null;
    }

    public ConfirmationHandler(SubmitCommand command) {
        this.command = command;
    }

    /* (non-Javadoc)
     * @see feature.bot.statemachine.BotStateBase#handleDefault(feature.bot.statemachine.Activity)
     */
	@Override
	public void handleDefault(Activity activity) {
		activity.setCommand(command.getBoundCommand());
		BotContent content = command.getDialog();
		content.renderContent(activity.buildViewWith(Arrays.asList(command.getInputs()), command.getHint()));
		activity.completeWithItem(content);
	}

    /* (non-Javadoc)
     * @see feature.bot.statemachine.BotStateBase#handleInput(feature.bot.statemachine.Activity, feature.bot.statemachine.UserInput)
     */
    @Override
    public void handleInput(Activity activity, UserInput k) throws BotException {
        command.handleInput( activity, k );
    }
}
