package feature.bot.statemachine;

import feature.bot.BotSupport;
import feature.bot.statemachine.commands.BotCommand;
import feature.bot.statemachine.commands.demo.DemoCommand;
import feature.bot.ui.BotContent;

import java.util.Arrays;
import java.util.List;

/**
 * The session the bot runs in. Starting a session (the demo buttons, a reset) puts it in demo
 * mode: parsed commands are then shown through a demo step first, and each step advances the
 * mode. INITIAL is the mode before any session; it is terminal, so the first reset renews it.
 */
public class BotMode extends BotStateBase {
    public static final BotMode INITIAL = new NoOpBotState();

    private int step;

    public BotMode() {
    }

    /**
     * @return true when the mode is over and a new session must get a new one
     */
    public static boolean needsRenewal(BotMode mode) {
        return mode.isTerminal();
    }

    public boolean isTerminal() {
        return false;
    }

    public boolean isDemo() {
        return step > 0 && !isTerminal();
    }

    public int getStep() {
        return step;
    }

    public void advance() {
        step++;
    }

    /**
     * Starts the session: back to idle with the contract cleared, offering the demo's next step.
     */
    public void start(Activity activity) {
        advance();
        activity.getTracker().restart(false);
        BotContent content = activity.getMessageFactory().createEmptyContent();
        content.renderContent(activity.buildViewWith(
                Arrays.asList(PredefinedInputs.CONTINUE_DEMO, PredefinedInputs.START_USING),
                BotSupport.pickRandom(idleReplies)));
        activity.complete(new ActivityResult(content).setDone(true));
    }

    public void dispatch(Activity activity, List<BotCommand> commands) {
        handleCommands(activity, commands);
    }

    /**
     * Shows the demo step before the commands run.
     */
    public void handleCommands(Activity activity, List<BotCommand> commands) {
        activity.completeWithCommand(new DemoCommand(step));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " step " + step;
    }
}
