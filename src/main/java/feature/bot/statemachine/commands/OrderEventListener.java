/*
 * Reacts to the outcome of an order confirmation: a fill registers the order, stops the command's
 * waiting and reports the update, while a cancel stops waiting and tells the user the bot is
 * moving on.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotMessage;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotStateBase;

import jclient.OpenOrder;

import jutils.Log;

import trader.order.OrderConfirmationListener;

class OrderEventListener implements OrderConfirmationListener {
    final Activity state;
    final OrderCommand command;

    OrderEventListener(OrderCommand command, Activity state) {
        this.command = command;
        this.state = state;
    }

    @Override
    public void onFilled(OpenOrder order) {
        // Registers the filled order with its contract before the update is reported.
        BotStateBase.defaultFactory().orderRegistry().register(order, order.contract());
        this.command.stopWaiting();
        OrderCommand.notifyOrderUpdate(this.command, this.state, order);
    }

    @Override
    public void onCanceled(OpenOrder order) {
        this.command.stopWaiting();
        // The compact layout gets a shorter message.
        this.state.sendMessage(BotMessage.withSource(Log.isCompactLayout() ? "Ok. I see that you canceled the order. Let's move on." : "Ok. I see that you canceled the order from the confirmation window. Let's move on.", this.command));
    }
}
