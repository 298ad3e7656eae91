package feature.bot.statemachine.commands;

import feature.bot.statemachine.BotStateMachine;

import portfolio.PortfolioAction;

import trader.order.proc.ConfirmCallback;
import trader.order.proc.OrderContext;

/**
 * A confirmation prompt of a portfolio action: its text, and the callback that takes the user's
 * answer. A declined prompt resets the state machine.
 */
public class ConfirmationPrompt {
    private final PortfolioAction action;
    private final BotStateMachine parent;
    private final OrderContext context;
    private final ConfirmCallback callback;

    ConfirmationPrompt(PortfolioAction action, BotStateMachine parent, OrderContext context, ConfirmCallback callback) {
        this.action = action;
        this.parent = parent;
        this.context = context;
        this.callback = callback;
    }

    public PortfolioAction getAction() {
        return action;
    }

    public OrderContext getContext() {
        return context;
    }

    /** Passes the answer on; a declined prompt ends the conversation. */
    public void answer(boolean confirmed) {
        callback.onConfirm(confirmed);
        if (!confirmed) {
            parent.reset();
        }
    }
}
