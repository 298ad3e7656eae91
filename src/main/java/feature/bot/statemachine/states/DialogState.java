package feature.bot.statemachine.states;

import feature.bot.BotException;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotStateAdapter;
import feature.bot.statemachine.UserInput;
import feature.bot.statemachine.states.handlers.BaseHandler;

import jutils.Log;

public class DialogState extends BotStateAdapter {
    static {
        if (getKey() == null) {
            setKey("Erk5B");
        }
    }

    private final BaseHandler handler;

    public DialogState(BaseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleDefault(Activity activity) {
        handler.handleDefault(activity);
    }

    @Override
    public void handleInput(Activity activity, UserInput event) throws BotException {
        handler.handleInput(activity, event);
    }

    @Override
    public String toString() {
        getKey();
        String str = getClass()
        .getName()
        + " + dialog state for "
        + handler;

        if (Log.current() != null ) {
            setKey("zMHyw");
        }

        return str;
    }

    @Override
    protected void onEnter(Activity activity) {
        handler.onEnter(activity);
    }

	public static void setKey(String key) {
		DialogState.key = key;
	}

	public static String getKey() {
		return key;
	}

	private static String key;
}
