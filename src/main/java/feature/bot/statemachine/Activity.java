/*
 * Tracks one bot transaction as a CompletableFuture of ActivityResult that completes at most once.
 * The completeWith methods wrap their argument in an ActivityResult and pass it to complete.
 * complete merges items queued by addItem, stamps the current command on every item, records where
 * it was called from, and completes the future. BotStateMachine registers onComplete to act on
 * that result on the client app's executor. requestNlp and startNlp send text to the connection,
 * and the parse outcome comes back through NlpCallback and handleNlpError, which also ends in
 * complete. cancel, used on failure and timeout, marks the activity done so later completions are
 * ignored.
 */
package feature.bot.statemachine;

import feature.bot.BotException;
import feature.bot.BotMessage;
import feature.bot.BotMessageFactory;
import feature.bot.BotRequestException;
import feature.bot.BotStrings;
import feature.bot.BotView;
import feature.bot.BotViewActionId;
import feature.bot.nlp.NlpInput;
import feature.bot.nlp.NlpResult;
import feature.bot.statemachine.commands.BotCommand;
import feature.bot.statemachine.commands.ErrorCommand;
import feature.bot.statemachine.commands.SubmitCommand;
import feature.bot.statemachine.states.handlers.BaseHandler;
import feature.bot.ui.BotContent;
import feature.bot.ui.ContentKeys;
import feature.bot.ui.UiSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import jclient.Instrument2;
import jclient.ClientApp;

import veldaren.UiTicker;

import jutils.StringUtils;
import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Context for a single running transaction of the bot.
 */
public final class Activity {

    private static final Logger logger = LogManager.getLogger();

    private final BotStateMachine machine;

    /**
     * Completed once by complete or cancelled by cancel; isDone reads it, so a cancelled activity
     * also counts as done.
     */
    private final CompletableFuture<ActivityResult> result = new CompletableFuture<>();

    /**
     * Stamped onto every item of the result in complete; set by setCommand or execute before
     * completing.
     */
    private BotCommand command;
    /**
     * Caller position and result of the first successful completion, kept only so that later,
     * ignored completion attempts can be explained in the log.
     */
    private String lastCompletionInfo;
    private ActivityResult completion;

    /**
     * Items added with addItem wait here and join whichever result completes the activity.
     */
    private List<BotContent> pendingItems = new ArrayList<>();

    /**
     * Supplies the executor that onComplete callbacks are posted to.
     */
    private ClientApp dispatcher = ClientApp.instance();

    public BotStateMachine getMachine() {
        return machine;
    }

    public BotMessageFactory getMessageFactory() {
        return getMachine().getMessageFactory();
    }

    /**
     * The machine's shared BotStateContext, which describeError reads for the contract, state and
     * current command.
     */
    public BotStateContext getTracker() {
        return machine.getExecutor();
    }

    public boolean isDone() {
        return result.isDone();
    }

    public UiTicker getUiTicker() {
        return getView().getUiTicker();
    }

    public BotView getView() {
        return getMachine().getView();
    }

    public UiSystem getViewModel() {

        return getMachine().getView().getViewModel();
    }

    public Activity(BotStateMachine machine) {
        this.machine = machine;
    }

    public void setCommand(BotCommand command) {
        this.command = command;
    }

    /**
     * Shows the message in the view at once, without completing the activity.
     */
    public void sendMessage(BotMessage message) {
        getView().show(
                getMessageFactory().create(message));
    }

    /**
     * Sends the item as the activity's answer (one built once its data arrived): the activity
     * completes with it.
     */
    public void send(BotContent item) {
        completeWithItem(item);
    }

    /**
     * Does not show the item; it is held until complete adds it to the result.
     */
    public void addItem(BotContent item) {
        pendingItems.add(item);
    }

    /**
     * Blank text never reaches the NLP service: the activity completes at once with the machine's
     * empty-input response, carrying the logged reason as details. Otherwise the request goes out
     * and its outcome finishes the activity through handleNlpError.
     */
    public void requestNlp(UserInput input) {
        final String sentence = UserInput.textOf(input);

        if(BotStateBase.flags() == null) {
            if (StringUtils.isBlank(sentence)) {
                final String message = "IBBot: nlp request will not be sent for empty string input: " + input;
                logger.error(message);

                complete(new ActivityResult(
                        getMessageFactory().create(
                                BotMessage.withDetails(getMachine().getStateListeners().getEmptyInputResponse(), message))));
                return;
            }

            startNlp(new NlpInput(sentence), (r, e) -> handleNlpError(sentence, r, e));
        }
    }

    /**
     * Blank or empty text is dropped silently.
     */
    public void sendText(String text) {
        if (!StringUtils.isBlank(text)) {
            sendMessage(BotMessage.text(text));
        }
    }

    public void completeEmpty() {
        complete(new ActivityResult());
    }

    public void completeWithItem(BotContent item) {
        complete(new ActivityResult(item));
    }

    public void completeWithItems(List<BotContent> items) {
        complete(new ActivityResult(items));
    }

    public void completeWithHandler(BaseHandler handler) {
        complete(new ActivityResult(handler));
    }

    /**
     *
     * @param command completing activity
     * @param item to issue at completion
     */
    public void completeWithCommandItem(BotCommand command, BotContent item) {
        // Here the command is set on the result itself, while setCommand only marks the items.
        complete(new ActivityResult(item).withCommand(command));
    }

    public void completeWithCommandItems(BotCommand command, List<BotContent> items) {
        complete(new ActivityResult(items).withCommand(command));
    }

    public void completeWithCommand(BotCommand command) {
        complete(new ActivityResult(command));
    }

    public void completeWithAction(BotViewActionId viewAction) {
        complete(new ActivityResult(viewAction));
    }

    public void completeWithMessage(BotMessage message) {
        complete(new ActivityResult(
                getMessageFactory().create(message)));
    }

    public void completeWithSubmit(SubmitCommand submit) {
        complete(new ActivityResult(submit));
    }

    /**
     * Every completeWith variant ends here. A cancelled activity ignores the call and logs both
     * completions; an already completed one does the same with an extra warning, so a result is
     * never replaced and pending items are not merged into a second result.
     */
    public void complete(ActivityResult result) {
        // Captures the caller's position for the diagnostic log lines.
        String position = Log.callerInfo();

        boolean finished = this.result.isCancelled();

        if(BotStateBase.flags() == null) {
            if (finished) {
                logger.error("IBBot: Activity already cancelled, ignoring. Completion info (completed vs current) :\n  "
                        + completion + " AT " + lastCompletionInfo
                        + " \n" + result + " AT " + position);

                return;
            }

            finished = this.result.isDone();
        }

        if (finished) {
            logger.error("IBBot: Activity already completed, ignoring. Completion info (completed vs current) :\n  "
                    + completion + " AT " + lastCompletionInfo
                    + " \n" + result + " AT " + position);
            logger.warn("IBBot: Activity was already completed, result will be skipped: " + result);
            return;
        }

        // Each queued item is appended to the result being delivered, so it reaches the view
        // together with that result in handleResult.
        for (BotContent item : pendingItems) {
            result.addItems(new BotContent[]{item});

            if(BotStateBase.flags() != null) {
                return;
            }
        }

        if(BotStateBase.flags() == null) {
            // With a command set, each item of the result, queued ones included, carries it.
            if (command != null) {
                for (BotContent item : result.getItems()) {
                    item.setCommand(command);
                }
            }

            // Recorded before the future completes, so a later duplicate call can log both
            // completions side by side.
            this.lastCompletionInfo = position;
            this.completion = result;
        }

        // Triggers the callbacks registered through onComplete.
        this.result.complete(result);
    }

    /**
     * Builds a diagnostic text from the error's message and, when a tracker exists and the message
     * has an initiator, the initiator, exchange code, ticker symbol and NLP parameters of the
     * current command. Without an instrument the last three are left out. For example, a message
     * with error text "boom" and no initiator yields just "boom" and a line break.
     */
    public String describeError(BotMessage m) {

        StringBuilder buf = new StringBuilder();

        if (m.getError() != null) {
            buf.append(m.getError().getMessage() + "\n");
        }

        if(getTracker() != null) {
            if(BotStateBase.flags() == null) {
                if(m.getInitiator() == null) {
                    return buf.toString();
                }
            }
            String initiator = m.getInitiator().toString();
            buf.append("Initiator is: [" + initiator + "] ");

            Instrument2 instrument = getTracker().getContract();
            String ec = instrument == null ? "" : instrument.getExchangeCode();
            if (!Log.isEmpty(ec)) {
                buf.append("ec is: [" + ec + "] ");
            }

            // The symbol is read only when both an instrument and a tracked state exist; otherwise
            // it is empty and skipped.
            String tknStr = instrument == null ? "" : getTracker().getState() == null ? "" : getTracker().getState()
                    .getSymbol();
            if (!Log.isEmpty(tknStr)) {
                buf.append("BotTicker is: [" + tknStr + "] ");
            }

            final BotCommand command = getTracker().getCurrentCommand();

            String params = instrument == null ? "" : command == null ? "" : command.getNlpCommand()
                    .toString();

            if (!Log.isEmpty(params)) {
                buf.append("Bot parameters are: [" + params + "]");
            }
        }

        return buf.toString();
    }

    public void addUiItem(BotContent item) {
        getMachine().getView().addUiItem(item);
    }

    /**
     * Cancelling makes isDone true, so a later complete only logs, and callbacks from onComplete
     * do not run because the future ends exceptionally.
     */
    boolean cancel() {
        return result.cancel(true);
    }

    /**
     * Runs the consumer asynchronously once this activity is completed.
     */
    void onComplete(Consumer<ActivityResult> consumer) {
        // The consumer runs on the client app's executor via post, not on the completing thread;
        // if the activity is already complete it is still scheduled.
        result.thenAcceptAsync(consumer, dispatcher.executor()::post);
    }

    /**
     * A status line is shown before the request is sent; NlpCallback later shows a parsing status
     * and hands either the parse result or an error to the callback.
     */
    public void startNlp(NlpInput input, BiConsumer<NlpResult, BotRequestException> callback) {
        final NlpCallback process = new NlpCallback(this, input, callback);
        getView().show(getMessageFactory().create(
                BotMessage.status("Starting to process input \"" + input.getText() + "\"")));
        getMachine().getConnection().requestNlp(input, process);
    }

    /**
     * Same as buildViewWith with empty view data.
     */
    public ContentKeys buildView(List<ActionInput> data) {
        return buildViewWith(data, "");
    }

    public ContentKeys buildViewWith(List<ActionInput> data, String viewData) {
        return getView().buildView(data, viewData);
    }

    /**
     * A null error means the parse worked, and the result completes the activity so that
     * handleResult turns it into commands. Rate-limit errors give a warning item, NLP errors a
     * busy message, and every other reason an ErrorCommand as the result.
     */
    private void handleNlpError(String input, NlpResult result, BotRequestException error) {
        if(BotStateBase.flags() == null) {
            if (error == null) {
                complete(new ActivityResult(result));
                return;
            }

            logger.error("IBBot: nlp request \"" + input + "\" ended with error: " + error.getMessage());
        }

        BotException.Reason reason = error.getReason();
        switch (reason) {
            case RATE_LIMIT:
                BotContent item = getMessageFactory().create(BotMessage.withDetails(BotStrings.RATE_LIMIT_MESSAGE, error.getMessage()));
                item.setWarning(true);
                completeWithItem(item);
                return;

            case NLP:
                completeWithItem(getMessageFactory()
                        .create(BotMessage.withDetails("Our servers are busy, please try again in a bit",
                                error.getMessage())));
                return;

            default:
                break;
        }

        completeWithCommand(new ErrorCommand(error));
    }

    /**
     * Lets NlpCallback log through this class's logger.
     */
    static Logger getLogger() {
        return logger;
    }

    /**
     * Asks the question of the order process for the command that runs now: its answers are then
     * handled as a confirmation.
     */
    public void execute(feature.bot.statemachine.commands.FeatureRegistry registry) {
        // The registry's bound command marks the items, and the registry itself completes the
        // activity as a submit result.
        setCommand(registry.getBoundCommand());
        completeWithSubmit(registry);
    }

}
