/*
 * Base class for chat-bot commands: it holds a parsed request (the nlpCommand) and runs the checks
 * and bookkeeping before a subclass's doExecute does the work. handleDefault is the entry point.
 * It ends the activity with a reply for view-only, disallowed or read-only cases. Otherwise it
 * queues the command on the activity's tracker and either hands off to a TickerHandler, when the
 * tracked instrument differs from the requested ticker, or calls doExecute. executeOnce guards the
 * reply text with an atomic flag, so it is sent at most once. Every branch also tests the static
 * flags2 array, and the full checks run only while it is null.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.BotMessage;
import feature.bot.BotSupport;
import feature.bot.NlpParseInput;
import feature.bot.nlp.BotIntent;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.ActivityResult;
import feature.bot.statemachine.BotStateBase;
import feature.bot.statemachine.BotTicker;
import feature.bot.statemachine.TextInput;
import feature.bot.statemachine.UserInput;
import feature.bot.statemachine.states.handlers.TickerHandler;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.ApplicationMode;
import jclient.Instrument2;
import jclient.ModeDependent;
import jclient.readonly.ReadOnlyChecker;

import jutils.Log;

import twslaunch.iserver.ServerContext;
import twslaunch.jutils.CollectionHelper;

public abstract class BotCommand extends BotStateBase implements ModeDependent, Cloneable {
    /**
     * Shared by all commands. Every check in this class only asks whether it is null, and a
     * non-null array sends each check down its alternate path.
     */
    private static int[] flags2 = null;
    /**
     * The parsed request this command acts on: handleDefault reads its ticker and applyChanges
     * edits its ticker list.
     */
    private feature.bot.nlp.FeatureToggles nlpCommand;
    private BotIntent intent;
    /**
     * Set by the first executeOnce or by markExecuted. It is atomic so that compareAndSet lets
     * exactly one caller win the right to send the reply.
     */
    private final AtomicBoolean executed = new AtomicBoolean();
    private NlpParseInput session;
    /**
     * Boxed so that null means no sequence has been set yet; setSequence takes a primitive int.
     */
    private Integer sequence;
    /**
     * When true, getMessage replies with Log.FORCED_REPLY instead of a random feature name. Only
     * code in this package can set it.
     */
    private final AtomicBoolean forced = new AtomicBoolean();
    /**
     * The command this one was copied from by cloneCommand, or null; isCloneOf compares it by
     * identity.
     */
    private BotCommand original;

    /** The application whose services (accounts, portfolio, settings) the commands read. */
    protected static jclient.ClientApp getContext() {
        return cApp();
    }

    public feature.bot.nlp.FeatureToggles getNlpCommand() {
        return this.nlpCommand;
    }

    /**
     * handleDefault only offers the TickerHandler detour for commands that return true here.
     */
    public boolean isAvailable() {
        return true;
    }

    public BotIntent getIntent() {
        return this.intent;
    }

    public boolean isCancellable() {
        return true;
    }

    public boolean isRetryable() {
        return false;
    }

    /**
     * Once the view checks pass, handleDefault uses this value as its allowed flag, so only
     * real-time commands get the read-only login test.
     */
    public boolean isRealTime() {
        return false;
    }

    public NlpParseInput getSession() {
        return this.session;
    }

    /**
     * @return the sentence that the command was parsed from, as input, or null for a command made
     * without one
     */
    public UserInput getInput() {
        // A new TextInput is built from the request text on every call.
        return this.session == null ? null : new TextInput(this.session.getRequest().getText());
    }

    public Integer getSequence() {
        return this.sequence;
    }

    public boolean isExecuted() {
        return this.executed.get();
    }

    public boolean isForced() {
        return this.forced.get();
    }

    /**
     * Returning false makes handleDefault refuse the command with a denied message, even for a
     * user whom isAccepted allows.
     */
    public boolean isViewAllowed() {
        return true;
    }

    public void setNlpCommand(feature.bot.nlp.FeatureToggles nlpCommand) {
        this.nlpCommand = nlpCommand;
    }

    public void setIntent(BotIntent intent) {
        this.intent = intent;
    }

    public void setSession(NlpParseInput session) {
        this.session = session;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    void setForced(boolean forced) {
        this.forced.set(forced);
    }

    public BotCommand(feature.bot.nlp.FeatureToggles nlpCommand) {
        this.nlpCommand = nlpCommand;
    }

    @Override
    public void handleDefault(Activity activity) {
        // A command rejected by BotSupport.isAccepted is reported as unsupported in view-only
        // mode. Each rejection below finishes the activity with setDone(true) and returns before
        // anything is queued.
        boolean allowed = BotSupport.isAccepted(this);
        if (BotCommand.getFlags2() == null) {
            if (!allowed) {
                BotMessage message = BotMessage.create("Action is not supported in view only mode", "view only account");
                activity.complete((new ActivityResult(activity.getMessageFactory().create(message))).setDone(true));
                return;
            }

            if (!this.isViewAllowed()) {
                BotMessage message = BotMessage.createDenied("Action is not allowed", "not allowed by features");
                activity.complete((new ActivityResult(activity.getMessageFactory().create(message))).setDone(true));
                return;
            }

            // From here on, allowed means the command needs a full login. For example, an accepted
            // and view-allowed command whose isRealTime is false skips the read-only test
            // entirely.
            allowed = this.isRealTime();
        }

        if (allowed) {
            boolean readOnly = ReadOnlyChecker.isActive();
            if (BotCommand.getFlags2() == null && !readOnly) {
                // ReadOnlyChecker.isActive() is enough on its own. Otherwise a read-only login
                // counts only when the server context also reports this client id as read-only.
                readOnly = Log.isReadOnlyLogin() && ServerContext.instance().isReadOnly(cApp().clientId());
            }

            if (readOnly) {
                BotMessage message = BotMessage.create("You are currently logged in as read-only user. Please perform full logon to be able to proceed.", "RO mode");
                activity.complete((new ActivityResult(activity.getMessageFactory().create(message))).setDone(true));
                return;
            }
        }

        BotTicker bt = this.nlpCommand.getTicker();
        if (BotCommand.getFlags2() == null) {
            if (BotTicker.isValid(bt)) {
                // The ticker that the request names is passed to the tracker before the command is
                // queued.
                activity.getTracker().setState(bt);
            }

            // The tracker state is set first, so the requested ticker is already on the tracker
            // when setCommand receives this command.
            this.enqueue(activity);
        }

        // The contract is read after the tracker updates above, not before them.
        Instrument2 instr = activity.getTracker().getContract();
        // Ask for the ticker first when the tracked instrument does not match the requested one
        if (BotCommand.getFlags2() == null && this.isAvailable()
                && !Instrument2.isEmpty(instr) && !BotTicker.matches(bt, instr)) {
            // The activity completes with the handler instead, so doExecute is not called on this
            // path.
            activity.completeWithHandler(new TickerHandler(this, this));
            return;
        }

        this.doExecute(activity);
    }

    /**
     * prepare runs on every call, even after the reply was sent. Only the first caller to flip
     * executed from false to true can send, and only if sendMessage is true. Example:
     * executeOnce(a, false) marks the command executed without sending, so a later run(a) sends
     * nothing.
     */
    public void executeOnce(Activity activity, boolean sendMessage) {
        this.prepare();
        boolean send = this.executed.compareAndSet(false, true);
        if (BotCommand.getFlags2() == null) {
            if (!send) {
                return;
            }

            send = sendMessage;
        }

        if (send) {
            activity.sendText(this.getMessage());
        }

    }

    /**
     * Hook called at the start of every executeOnce, before the executed flag is tested; it does
     * nothing by default.
     */
    public void prepare() {
    }

    public void run(Activity activity) {
        this.executeOnce(activity, true);
    }

    /**
     * Copies this command's session onto the given command and returns it, so a derived command
     * keeps the original sentence for getInput.
     */
    protected <T extends BotCommand> T withSession(T command) {
        command.setSession(this.getSession());
        return command;
    }

    /**
     * By default the parser's ticker changes are applied to this command's request and an empty
     * list is returned.
     */
    protected StringList buildResult(Activity activity, BotChangeCommandParser parser) throws BotException {
        this.applyChanges(parser.getTickers());
        return new StringList();
    }

    /**
     * The default ignores the command and activity and wraps only the operation.
     */
    protected MetaCommandState wrapResult(BotCommand command, Activity activity, MetaCommandOperation operation) throws BotException {
        return new MetaCommandState(operation);
    }

    /**
     * Changes are applied in a fixed order: TO tickers through setTickers, then each ADD ticker,
     * then each DELETE ticker. A step is skipped when its list is empty or missing. Example:
     * TO=[A], ADD=[B,C], DELETE=[C] calls setTickers([A]), addTicker(B), addTicker(C) and
     * removeTicker(C).
     */
    protected void applyChanges(Map<BotChangeCommandParameters.ChangeType, List<BotTicker>> changes) {
        List<BotTicker> tickers = changes.get(BotChangeCommandParameters.ChangeType.TO);
        if (BotCommand.getFlags2() == null) {
            if (!CollectionHelper.isEmpty(tickers)) {
                this.getNlpCommand().setTickers(tickers);
            }

            tickers = changes.get(BotChangeCommandParameters.ChangeType.ADD);
        }

        if (BotCommand.getFlags2() == null) {
            if (!CollectionHelper.isEmpty(tickers)) {
                Iterator<BotTicker> iterator = tickers.iterator();

                while (iterator.hasNext()) {
                    BotTicker ticker = iterator.next();
                    this.getNlpCommand().addTicker(ticker);
                    if (BotCommand.getFlags2() != null) {
                        break;
                    }
                }
            }

            tickers = changes.get(BotChangeCommandParameters.ChangeType.DELETE);
        }

        if (BotCommand.getFlags2() == null) {
            if (CollectionHelper.isEmpty(tickers)) {
                return;
            }
        }

        for (BotTicker ticker : tickers) {
            this.getNlpCommand().removeTicker(ticker);
            if (BotCommand.getFlags2() != null) {
                break;
            }
        }

    }

    /**
     * Registers this command on the activity's tracker. handleDefault calls it before reading the
     * tracker's contract.
     */
    protected void enqueue(Activity activity) {
        activity.getTracker().setCommand(activity, this, true);
    }

    /**
     * Does the command's actual work once handleDefault's checks have passed and no ticker
     * question is pending.
     */
    protected abstract void doExecute(Activity activity);

    /**
     * A forced command always answers with the fixed forced reply; otherwise one of
     * getFeatureNames is picked at random.
     */
    private String getMessage() {
        if (BotCommand.getFlags2() == null) {
            if (this.isForced()) {
                return Log.FORCED_REPLY;
            }
        }

        return BotSupport.pickRandom(this.getFeatureNames());
    }

    /**
     * Subclasses supply the phrases that getMessage picks from; the base class returns null.
     */
    protected String[] getFeatureNames() {
        return null;
    }

    public final BotCommand cloneCommand() throws CloneNotSupportedException {
        // The clone links back to this command, while this command's own link is kept out of the copy
        BotCommand savedOriginal = this.original;
        this.original = null;
        BotCommand copy = (BotCommand) super.clone();
        // Example: cloning B, which is itself a clone of A, gives a copy whose original is B,
        // while B still points to A.
        copy.original = this;
        this.original = savedOriginal;
        return copy;
    }

    public boolean isCloneOf(BotCommand command) {
        // Because this is an identity test, a clone of a clone does not count as a clone of the
        // first command.
        return this.original == command;
    }

    /**
     * Sets the flag without sending anything, so a later executeOnce ends without a reply.
     */
    public void markExecuted() {
        this.executed.set(true);
    }

    @Override
    public ApplicationMode requiredMode() {
        return ApplicationMode.FINANCIAL_DATA;
    }

    @Override
    public String toString() {
        // Shows the intent when one is set and flags2 is null; otherwise it shows the concrete
        // class name.
        return "Command: " + (BotCommand.getFlags2() == null ? (this.intent != null ? this.intent.toString() : this.getClass().getSimpleName()) : this.getClass().getSimpleName());
    }

    static {
        if (BotCommand.getFlags2() != null) {
            setFlags2(new int[5]);
        }
    }

    /**
     * Replaces the array for every command at once; passing null restores the full checks.
     */
    public static void setFlags2(int[] flags) {
        flags2 = flags;
    }

    public static int[] getFlags2() {
        return flags2;
    }
}
