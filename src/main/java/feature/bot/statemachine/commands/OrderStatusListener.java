/*
 * Sends the user a status message whenever the order's status changes, unless the command's
 * close-long flag is set. The message depends on the stored order's status, not on the event:
 * filled, canceled, or still working, with the working text changed to suit the compact layout.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotMessage;
import feature.bot.statemachine.Activity;

import jclient.OpenOrder;

import jutils.Log;

import twslaunch.jutils.OrderEvent;
import twslaunch.jutils.OrderListener;

class OrderStatusListener implements OrderListener {
    final OpenOrder order;

    final Activity state;

    final OrderCommand command;

    OrderStatusListener(OrderCommand command, OpenOrder order, Activity state) {
        this.command = command;
        this.order = order;
        this.state = state;
    }

    @Override
    public void onOrderStatus(OrderEvent event) {
        // While the command's close-long flag is set, every status event is ignored.
        if (OrderCommand.closeLongFlag(this.command).get())
            return;
        // A finished order that was not canceled is reported as filled.
        if (this.order.status().isFinished() && !this.order.status().isCanceled()) {
            this.state.sendMessage(BotMessage.of("Order has been filled."));
            return;
        }
        if (this.order.status().isFinished() && this.order.status().isCanceled()) {
            this.state.sendMessage(BotMessage.of("Your order is canceled."));
            return;
        }
        // Any order that is not finished gets the progress message, which points to a different
        // screen in the compact layout.
        this.state.sendMessage(BotMessage.of(Log.isCompactLayout()
                ? "Your order is being filled. Follow its progress in Orders and Trades screen."
                : "Your order is being filled. Follow its progress in the Activity Monitor window."));
    }
}
