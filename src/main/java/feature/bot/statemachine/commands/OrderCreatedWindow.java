/*
 * An order dialog that, on close, tells the bot activity that orders were created.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotMessage;
import feature.bot.statemachine.Activity;

import java.awt.Window;

import jclient.ClientApp;

import portfolio.OrderDialog;

final class OrderCreatedWindow extends OrderDialog {
    final Activity activity;

    OrderCreatedWindow(ClientApp clientApp, Window window, Activity activity) {
        super(clientApp, window);
        this.activity = activity;
    }

    @Override
    public void onClose(boolean accepted) {
        // With a null Flags.current() the base close runs and the message is sent only if the
        // dialog was accepted. Otherwise the base close is skipped and the message is always sent.
        int[] flags = Flags.current();
        if (flags == null) {
            super.onClose(accepted);
            if (!accepted) {
                return;
            }
        }
        this.activity.sendMessage(BotMessage.of("Orders has been created"));
    }
}
