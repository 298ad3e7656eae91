package feature.bot.statemachine;

import feature.bot.BotException;

import jclient.ClientApp;

public abstract class BotStateBase {
    public static final String[] idleReplies = new String[]{"Ok, let's work on something else.", "Ok, let's move on"};
    private static int[] flags;

    /** The application's services (orders, contracts) that the commands use. */
    public static ClientApp services() {
        return cApp();
    }

    /** The application that makes the services a command asks for (features, order registry). */
    public static ClientApp defaultFactory() {
        return cApp();
    }

    public static ClientApp cApp() {
        return ClientApp.instance();
    }

    public void handleDefault(Activity activity) {
        // Default handling completes the activity with no reply.
        activity.completeEmpty();
    }

    /**
     * An input that names a view (a view action's button) opens it; any other goes to the language
     * service.
     */
    public void handleInput(Activity activity, UserInput input) throws BotException {
        if (input instanceof ActionInput && ((ActionInput) input).getViewAction() != null) {
            activity.completeWithAction(((ActionInput) input).getViewAction());
            return;
        }
        activity.requestNlp(input);
    }

    /**
     * Default timeout of six seconds; states may override it.
     */
    public int getTimeoutMillis() {
        return 6000;
    }

    public static void setFlags(int[] newFlags) {
        flags = newFlags;
    }

    public static int[] getFlags() {
        return flags;
    }

    public static int[] flags() {
        return flags;
    }

    static {
        // Flags start as null, the case the normal paths in this package check for.
        setFlags((int[])null);
    }
}
