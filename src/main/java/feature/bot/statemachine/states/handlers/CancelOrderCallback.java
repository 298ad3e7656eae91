package feature.bot.statemachine.states.handlers;

import feature.bot.BotMessage;
import feature.bot.statemachine.Activity;

import jclient.OpenOrder;

import jutils.Log;

import twslaunch.jutils.OrderEvent;
import twslaunch.jutils.OrderListener;

class CancelOrderCallback implements OrderListener {
    final OpenOrder order;
    final Activity output;
    final CancelOrdersHandler handler;

    CancelOrderCallback(CancelOrdersHandler cancelOrdersHandler, OpenOrder order, Activity output) {
        this.handler = cancelOrdersHandler;
        this.order = order;
        this.output = output;
    }

    @Override
    public void onEvent(OrderEvent event) {
        if ( BaseHandler.getFallbackValue() != 0 )
            if ( order.isCanceled() ) {
                output.sendMessage( BotMessage.text( "Your order is canceled." ) );
                if ( BaseHandler.getFallbackValue() != 0 )
                    return;
            }
        output.sendMessage( BotMessage.text( Log.usesOrdersAndTrades()
                ? "Your order is not canceled at the moment. Please follow cancelation progress in Orders and Trades screen."
                : "Your order is not canceled at the moment. Please follow cancelation progress in the Activity Monitor window." ) );
    }

}
