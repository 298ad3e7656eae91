package feature.bot.statemachine;

import feature.bot.BotException;
import feature.bot.BotMessage;

public class BotStateAdapter extends BotStateBase {
    private BotStateContext context;

    public BotStateAdapter() {
    }

    public BotStateContext getContext() {
        return context;
    }

    /**
     * Binds the state to the context (contract, commands) that it works on.
     */
    public void attach(BotStateContext context) {
        this.context = context;
    }

    /**
     * Entering runs the entry hook, then the state's default handling.
     */
    public void enter(Activity activity) {
        onEnter(activity);
        handleDefault(activity);
    }

    /**
     * Leaving unbinds the state from its context.
     */
    public void exit(Activity activity) {
        this.context = null;
    }

    /**
     * Handles the input, or runs the default handling when there is none or asDefault is set; an
     * error completes the activity with its message.
     */
    public void process(Activity activity, UserInput input, boolean asDefault) {
        try {
            if (asDefault || input == null) {
                handleDefault(activity);
            } else {
                handleInput(activity, input);
            }
        } catch (BotException e) {
            activity.completeWithMessage(BotMessage.forError(e, this));
        }
    }

    /**
     * Entry hook that does nothing by default; subclasses override it.
     */
    protected void onEnter(Activity activity) {
    }
}
