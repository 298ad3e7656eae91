package feature.bot.statemachine.states.handlers;

import feature.bot.BotException;
import feature.bot.BotSupport;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.PredefinedInputs;
import feature.bot.statemachine.UserInput;
import feature.bot.statemachine.commands.BotCommand;
import feature.bot.ui.BotContent;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.OpenOrder;

/**
 * this implementation of confirmation handler sends a text message to user only once
 * and delegates input to a {@link CancelOrdersHandler} for the listed orders
 */
public class OneTimeConfirmationHandler extends ConfirmationHandler {

	private AtomicBoolean sent = new AtomicBoolean();

    public OneTimeConfirmationHandler( BotCommand command, BotContent dialog, List<OpenOrder> orders ) {
        super( new CancelOrdersHandler( command, dialog, orders ) );
    }

    /* (non-Javadoc)
     * @see feature.bot.statemachine.states.handlers.BaseHandler#onEnter(feature.bot.statemachine.Activity)
     */
    @Override
    public void onEnter(Activity activity) {
		if (sent.compareAndSet(false, true)) {
			activity.sendText(BotSupport.pickRandom(idleReplies));
		}
    }


    /* (non-Javadoc)
     * @see feature.bot.statemachine.states.handlers.ConfirmationHandler#handleInput(feature.bot.statemachine.Activity, feature.bot.statemachine.UserInput)
     */
    @Override
    public void handleInput(Activity activity, UserInput k)
            throws BotException {
        if (BaseHandler.getFlag() == 0) {
            if (PredefinedInputs.DECLINE == k)
                onEnter(activity);
            super.handleInput( activity, k );
        }
    }
}
