package feature.bot.statemachine.states.handlers;

import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotStateBase;

public abstract class BaseHandler extends BotStateBase {
    static {
        if (getFlag() != 0) {
            setFlag(63);
        }
    }

    protected String[] getLabels() {
        return idleReplies;
    }

    public void onEnter(Activity activity) {
    }

    public static void setFlag(int flag) {
        BaseHandler.flag = flag;
    }

    public static int getFlag() {
        return flag;
    }

	public static int getFallbackValue() {
		if ( getFlag() == 0 )
			return 91;
		return 0;
	}

	private static int flag;
}
