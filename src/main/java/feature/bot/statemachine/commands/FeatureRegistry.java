package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.BotMessage;
import feature.bot.statemachine.ActionInput;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.ActivityResult;
import feature.bot.statemachine.PredefinedInputs;
import feature.bot.statemachine.UserInput;
import feature.bot.ui.BotContent;
import feature.bot.ui.BotMessageContent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import trader.order.proc.OrderContext;
import trader.order.proc.OrderResult;

/**
 * A question of the order process that the bot asks while a command runs: the context's text with
 * the answers that the order process takes. The answer given completes the future.
 */
public class FeatureRegistry extends SubmitCommand {
    /** The answers, by their text. */
    private static final Map<String, ActionInput> FEATURES = new LinkedHashMap<>();

    static {
        for (ActionInput answer : new ActionInput[] { PredefinedInputs.YES, PredefinedInputs.NO }) {
            FEATURES.put(answer.getText(), answer);
        }
    }

    private final OrderContext context;
    private final CompletableFuture<OrderResult> future = new CompletableFuture<>();

    public FeatureRegistry(BotCommand command, OrderContext context) {
        super(command);
        this.context = context;
    }

    public static Map getFeatureMap() {
        return Collections.unmodifiableMap(FEATURES);
    }

    /** Completes with the user's answer. */
    public CompletableFuture<OrderResult> getFuture() {
        return future;
    }

    @Override
    public BotContent getDialog() {
        return new BotMessageContent(BotMessage.text(getHint()));
    }

    @Override
    public ActionInput[] getInputs() {
        return FEATURES.values().toArray(new ActionInput[0]);
    }

    @Override
    public String getHint() {
        return context == null ? "" : context.getText();
    }

    /**
     * An answer completes the future and puts the bot back to idle; any other input asks again.
     */
    @Override
    public void handleInput(Activity activity, UserInput input) throws BotException {
        for (ActionInput answer : FEATURES.values()) {
            if (answer.matches(input)) {
                future.complete(new OrderResult(answer.getText()));
                activity.complete(new ActivityResult().setDone(true));
                return;
            }
        }
        activity.completeWithSubmit(this);
    }
}
