package feature.bot.statemachine;

public class BotStateAdapter extends BotStateBase {
    public BotStateAdapter() {
    }

    /**
     * Entry hook that does nothing by default; subclasses override it.
     */
    protected void onEnter(Activity activity) {
    }
}
