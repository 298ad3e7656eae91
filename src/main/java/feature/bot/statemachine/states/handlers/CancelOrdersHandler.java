package feature.bot.statemachine.states.handlers;

import feature.bot.BotMessage;
import feature.bot.statemachine.ActionInput;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.Completion;
import feature.bot.statemachine.PredefinedInputs;
import feature.bot.statemachine.UserInput;
import feature.bot.statemachine.commands.BotCommand;
import feature.bot.statemachine.commands.SubmitCommand;
import feature.bot.ui.BotContent;

import java.util.List;

import jclient.ActionContext;
import jclient.OpenOrder;

import jutils.Log;

import trader.order.OrderActionSource;

import twslaunch.jutils.OrderEvent;

class CancelOrdersHandler extends SubmitCommand {
    private final BotContent dialog;
    private final List<OpenOrder> orders;

    @Override
    public String getHint() {
        return "Type or click \"Submit\" to cancel listed order(s)";
    }

    @Override
    public ActionInput[] getInputs() {
        return new ActionInput[] { PredefinedInputs.DECLINE, PredefinedInputs.SUBMIT };
    }

    @Override
    public BotContent getDialog() {
        return dialog;
    }

    CancelOrdersHandler( BotCommand initCommand, BotContent dialog, List<OpenOrder> orders ) {
        super( initCommand );
        this.dialog = dialog;
        this.orders = orders;
    }

	/* (non-Javadoc)
	 * @see feature.bot.statemachine.commands.SubmitCommand#handleInput(feature.bot.statemachine.Activity, feature.bot.statemachine.UserInput)
	 */
	@Override
	public void handleInput(Activity activity, UserInput input) {
		int fallback = BaseHandler.getFallbackValue();
		Completion completion = new Completion();
		ActionInput expected = PredefinedInputs.SUBMIT;
		if (fallback != 0) {
			if (expected == input) {
				showCancelMessage(activity, completion);
				return;
			}
			expected = PredefinedInputs.DECLINE;
		}
		if (expected == input) {
			activity.complete(completion);
			if (fallback != 0)
				return;
		}
		activity.requestNlp(input);
	}

    private void showCancelMessage(Activity activity, Completion completion) {
        String message;
        int orderCount = orders.size();
        if (BaseHandler.getFlag() == 0) {
            if ( orderCount <= 1 ) {
                message = "Ok, I am cancelling your order.";
                OpenOrder order = orders.get(0);
                OrderEvent.schedule( "ibBot_order_state_check", 1000L, new CancelOrderCallback( this, order, activity ) );
            } else {
                message = Log.usesOrdersAndTrades()
                        ? "Ok, I am cancelling your orders. Please follow cancelation progress in the Orders and Trades screen."
                        : "Ok, I am cancelling your orders. Please follow cancelation progress in the Activity Monitor window.";
            }
        } else {
            message = orderCount != 0
                    ? "Ok, I am cancelling your orders. Please follow cancelation progress in the Orders and Trades screen."
                    : "Ok, I am cancelling your orders. Please follow cancelation progress in the Activity Monitor window.";
        }
        BotCommand.services().orderManager().cancelOrders( orders, OrderActionSource.BOT, ActionContext.DEFAULT );
        completion.addItems(new BotContent[] { activity.getMessageFactory().createContent( BotMessage.text( message ) ) } );
        activity.complete( completion );
    }
}
