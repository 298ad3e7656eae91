/*
 * PortfolioAction that sends its errors and confirmation prompts through the owning PnlCommand's
 * activity. onError resets the parent command and sends the message as text. Each confirm variant
 * builds a CONFIRM OrderContext from a Messages entry and passes a ConfirmationPrompt, wrapped in
 * a DefaultConfirmationHandler, to the activity to complete.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotMessage;
import feature.bot.statemachine.states.handlers.DefaultConfirmationHandler;
import feature.combo.position.ComboPositionAggregation;

import java.util.List;

import jclient.Instrument2;

import ixnorel.Message;
import ixnorel.Messages;

import portfolio.PortfolioAction;
import portfolio.PortfolioOptions;

import trader.order.proc.ConfirmCallback;
import trader.order.proc.DialogKind;
import trader.order.proc.OrderContext;
import trader.order.proc.ValueCallback;

class PortfolioPnlHandler extends PortfolioAction {
    final PnlCallback callback;
    final PnlCommand owner;

    PortfolioPnlHandler(
            PnlCommand owner, List positions, boolean enabled, ComboPositionAggregation aggregation, PortfolioOptions options, PnlCallback callback) {
        this.owner = owner;
        this.callback = callback;
        super(positions, enabled, aggregation, options);
    }

    @Override
    protected void onError(String msg) {
        // The parent is reset before the error reply is built and sent.
        owner.parent.reset();
        PnlCommand.machineOf(owner).send(PnlCommand.messagesOf(owner).buildMessage(BotMessage.forText(msg, owner.parent)));
    }

    @Override
    protected void confirm(ConfirmCallback callback) {
        Message context = Messages.CONFIRM_ALL;

        showConfirmation(new OrderContext(context, context.getText(), DialogKind.CONFIRM), callback);
    }

    @Override
    protected void confirmInstrument(Instrument2 instrument, ConfirmCallback callback) {
        // The instrument is shown as symbol and exchange joined by a dot, for example symbol "XYZ"
        // and exchange "EX" give "XYZ.EX".
        Message context = Messages.CONFIRM_INSTRUMENT.format(instrument.getSymbol() + "." + instrument.getExchange());

        showConfirmation(new OrderContext(context, context.getText(), DialogKind.CONFIRM), callback);
    }

    @Override
    protected void confirmContract(int conid, ValueCallback<Integer> handler) {
        Message context = Messages.CONFIRM_CONTRACT;

        showConfirmation(new OrderContext(context, context.getText(), DialogKind.CONFIRM), handler);
    }

    private void showConfirmation(OrderContext context, ConfirmCallback callback) {
        ConfirmationPrompt listener = new ConfirmationPrompt(this, owner.parent, context, callback);

        // The activity completes with this handler, which delivers the user's answer through
        // ConfirmationPrompt to the callback.
        PnlCommand.machineOf(owner).completeWithHandler(new DefaultConfirmationHandler(listener));
    }
}
