/*
 * Drives the bot by running each step (entering a state, handling user input or starting the mode)
 * inside a fresh Activity. startActivityWith remembers that activity as the current one, arms a
 * timeout and routes its result to handleResult. handleResult shows the result's items and picks
 * the next step, such as a new CommandState, a DialogState, a reset or processing NLP commands, so
 * control loops from activity result to new state and activity. handleInput rejects input while
 * the current activity is unfinished and first tries preset phrases and replies. currentState,
 * mode and activity are mutable fields shared along this path.
 */
package feature.bot.statemachine;

import com.ib.jolt.util.Consumer;

import java.util.List;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import feature.bot.BotConnection;
import feature.bot.BotMessage;
import feature.bot.BotMessageFactory;
import feature.bot.BotRequestException;
import feature.bot.BotSupport;
import feature.bot.BotView;
import feature.bot.nlp.FeatureToggles;
import feature.bot.nlp.NlpResult;
import feature.bot.statemachine.commands.BotCommand;
import feature.bot.statemachine.commands.CarouselCommand;
import feature.bot.statemachine.commands.ResetCommand;
import feature.bot.statemachine.commands.demo.DemoCommand;
import feature.bot.statemachine.states.ClearDialogState;
import feature.bot.statemachine.states.CommandState;
import feature.bot.statemachine.states.DialogState;
import feature.bot.statemachine.states.ResultState;
import feature.bot.statemachine.states.handlers.ConfirmationHandler;
import feature.bot.ui.BotContent;

import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;

public class BotStateMachine implements AccountSearchListener {

    private static final Logger logger = LogManager.getLogger();
    
    private final BotConnection connection;
    private final BotView view;
    private final BotMessageFactory messageFactory;
    /**
     * Shared tracking context, handed to activities as their tracker and to view actions; shutdown
     * clears it.
     */
    private final BotStateContext executor = new BotStateContext();
    private final FallbackResponses stateListeners = new FallbackResponses();
    /**
     * Starts as a ResultState; transitionTo replaces it before the new state has entered.
     */
    private BotStateAdapter currentState = new ResultState();
    /**
     * Replaced by a fresh BotMode in resetSession when it needs renewal or a restart is asked for,
     * and advanced by demo steps.
     */
    private BotMode mode = BotMode.INITIAL;
    /**
     * The most recently started activity; handleInput refuses new input until it is done.
     */
    private Activity activity;
    
    public BotStateAdapter getCurrentState() {
        return currentState;
    }

    public BotStateContext getExecutor() {
        return executor;
    }

    public BotConnection getConnection() {
        return connection;
    }
    
    BotView getView() {
        return view;
    }

    BotMessageFactory getMessageFactory() {
        return messageFactory;
    }
    
    public BotMode getMode() {
        return mode;
    }

    public FallbackResponses getStateListeners() {
        return stateListeners;
    }

    /** The bot's stock answers (error and help texts). */
    public FallbackResponses getTexts() {
        // Same instance as getStateListeners.
        return stateListeners;
    }

    public BotStateMachine(BotConnection connection, BotView view, BotMessageFactory messageFactory) {
        this.connection = connection;
        this.view = view;
        this.messageFactory = messageFactory;
    }

    public void start() {
        // Entering ClearDialogState through transitionTo runs the first activity.
        transitionTo(new ClearDialogState());
    }


    public void reset() {
        resetSession(false);
    }

    /**
     * The mode itself serves as the activity's state, so its timeout applies, and the activity
     * starts the mode; a start failure cancels the activity and shows the error.
     */
    public void resetSession(boolean restart) {
        if(BotMode.needsRenewal(mode) || restart) {
            mode = new BotMode();
        }
        
        final Activity session = new Activity(this);
        startActivity(mode, session, () -> shutdown(session));
    }

    private void returnToIdle() {
        transitionTo(new ResultState());
    }

    /**
     * Empty command lists are reported and dropped. The rest are filtered by
     * BotSupport.filterAccepted, and if nothing survives the user is told the action is not
     * allowed in view-only mode.
     */
    private void processNlpResult(NlpResult result) {
        List<BotCommand> commands = result.getCommands();

        if(BotStateBase.flags() == null) {
            if (commands.isEmpty()) {
                getView().show(
                        getMessageFactory().create(
                                BotMessage.forState("No command to execute", currentState)));
                return;
            }

            commands = BotSupport.filterAccepted(commands);
        }
        if(commands.isEmpty()) {
            getView().show(
                    getMessageFactory().create(
                            BotMessage.withDetails(
                                    "Action is not supported in view only mode",
                                    "view only account")));
            return;
        }

        // In demo mode the commands first go to the mode in their own activity; they are executed
        // only if that activity's result names a DemoCommand next.
        if(BotStateBase.flags() == null) {
            if(mode.isDemo()) {
                final Activity session = new Activity(this);
                final List<BotCommand> argumentdList = commands;
                startActivityWith(mode, session, () -> dispatchCommands(session, argumentdList),
                        (ar) -> handleCommandResult(argumentdList, ar));

                return;
            }
        }
        executeCommands(commands);
    }

    /**
     * One command gets its own CommandState; two or more are wrapped together, so three parsed
     * commands become a single CommandState around one CarouselCommand.
     */
    private void executeCommands(List<BotCommand> commands) {
        if(BotStateBase.flags() == null) {
            if (commands.size() == 1) {
                transitionTo(new CommandState(commands.get(0)));

                if(BotStateBase.flags() == null) {
                    return;
                }
            }
        }

        transitionTo(new CommandState(new CarouselCommand(commands)));
    }

    public void setCurrentState(BotStateAdapter state) {
        this.currentState = state;
    }

    /**
     * Hook for subclasses; called when a completed activity did not lead to another state.
     */
    protected void onActivityChanged(Activity session) {}

    /**
     * The current state is swapped before the new activity runs, so input arriving meanwhile sees
     * the new state. transitionSafely exits the old state and enters the new one inside the
     * activity, and puts the old one back on failure.
     */
    public void transitionTo(BotStateAdapter nextState) {
        final BotStateAdapter currentState = this.currentState;

        setCurrentState(nextState);

        final Activity session = new Activity(this);
        startActivity(nextState, session, () -> transitionSafely(currentState, session, nextState));
    }

    /**
     * Throws activityInProgress while the last activity is still open, so only one activity runs
     * at a time.
     */
    public void handleInput(UserInput input) throws BotRequestException {
        final Activity currentSession = activity;
        if(BotStateBase.flags() == null) {
            if (currentSession != null) {
                if (!currentSession.isDone()) {
                    throw BotRequestException.activityInProgress();
                }
            }
        }

        final BotStateAdapter state = getCurrentState();

        final boolean parametrized = state instanceof CommandState
                && ((CommandState) state).getCommand() instanceof CarouselCommand;

        // A running carousel receives the input directly
        if (!parametrized) {
            if (routeInput(input)) {
                return;
            }

            if (handleReply(input)) {
                return;
            }
        }

        // Input not consumed above goes to the current state's handleInput inside a new activity.
        final Activity session = new Activity(this);
        startActivity(state, session, () -> runStateAction(state, session, input));
    }

    private void startActivity(BotStateBase state, Activity session, Runnable startActivity) {
        startActivityWith(state, session, startActivity, null);
    }

    private void startActivityWith(BotStateBase state,
                                   Activity session,
                                   Runnable startActivity,
                                   Consumer<ActivityResult> onComplete) {
        // Set before anything runs, so handleInput sees this activity as the one in progress.
        activity = session;

        final int timeout = state.getTimeoutMillis();
        // The timer gets the state's timeout; TimeoutWork cancels the activity if it is still open
        // when it fires.
        final ActivityTimer timer = ActivityTimer.start(timeout, new TimeoutWork(this, timeout, session, state));

        // Registered before the start work runs, so even an activity completed synchronously
        // inside it reaches handleResult.
        session.onComplete((ar) -> handleResult(timer, session, onComplete, ar));

        try {
            startActivity.run();
        } catch (Exception e) {
            // A throw from the start work cancels the activity and shows a retry message;
            // handleResult then does not run.
            handleFailure(session, e);
        }
    }

    @Override
    public void destroy() {
        shutdown(true);
    }

    /**
     * Stops processing and cleans up the state machine;
     * forces a full cleanup when true
     */
    public void shutdown(boolean forceShutdown) {
        // Releases the view and clears the shared context, passing the flag through to clear.
        Log.release(getView());

        executor.clear(forceShutdown);
    }

    /**
     * Cancelling first keeps a later completion or timeout from producing a second message.
     */
    private void handleFailure(Activity session, Exception e) {
        session.cancel();
        logger.warn("IB Bot was not able to complete an operation", e);
        getView().show(
                getMessageFactory().create(
                        BotMessage.withDetails(
                                "I was not able to complete, please try again in a bit",
                                e.toString())));
    }

    /**
     * Reply inputs are cast to ReplyInput and their reply is sent over the connection, which
     * consumes the input.
     */
    private boolean handleReply(UserInput input) {
        boolean reply = input.isReply();
        if(BotStateBase.flags() == null) {
            if (reply) {
                final ReplyInput replyInput = (ReplyInput) input;
                getConnection().sendReply(replyInput.getReply());
                return true;
            }
            reply = false;
        }
        return reply;
    }

    /**
     * Checks preset phrases in order and returns true when one consumed the input: RESET goes
     * idle, WELCOME runs the GreetingCommand, DEMO_ONE or DEMO_TWO reset, PRESET_INPUT_4 runs a ResetCommand. CONTINUE_DEMO and
     * MOSAIC_MARKET_SCANNER_ACTION apply only in demo mode with debug logging on.
     */
    private boolean routeInput(UserInput input) {
        if(BotStateBase.flags() == null) {
            if (PredefinedInputs.RESET.matches(input)) {
                returnToIdle();
                return true;
            }
            // the start's Welcome choice is answered with the greeting
            if (PredefinedInputs.WELCOME.matches(input)) {
                transitionTo(new CommandState(new GreetingCommand(this, FeatureToggles.DEFAULT)));
                return true;
            }
        }

        // advance holds each check's outcome in turn, and a true value at any step ends routing
        // with that step's action.
        boolean advance = PredefinedInputs.DEMO_ONE.matches(input);

        if(BotStateBase.flags() == null) {
            if(!advance) {
                advance = PredefinedInputs.DEMO_TWO.matches(input);
            }
            
            if(BotStateBase.flags() == null) {
                if (advance) {
                    reset();
                    return true;
                }
                advance = PredefinedInputs.PRESET_INPUT_4.matches(input);
            }

            if(BotStateBase.flags() == null) {
                if (advance) {
                    final ResetCommand continueDemo = new ResetCommand();
                    transitionTo(new CommandState(continueDemo));
                    return true;
                }
                advance = mode.isDemo();
            }

            if(BotStateBase.flags() == null) {
                if (advance) {
                    advance = Log.isDebug();
                    if(BotStateBase.flags() != null) {
                        return advance;
                    }

                    if (advance) {
                        advance = PredefinedInputs.CONTINUE_DEMO.matches(input);

                        if(BotStateBase.flags() == null) {
                            if (advance) {
                                reset();
                                return true;
                            }
                            advance = PredefinedInputs.MOSAIC_MARKET_SCANNER_ACTION.matches(input);
                        }

                        if(BotStateBase.flags() != null) {
                            return advance;
                        }

                        if (advance) {
                            final ScannerCommand parse = new ScannerCommand(this, FeatureToggles.DEFAULT);
                            // The mode advances before the scanner command's state is entered.
                            mode.advance();
                            transitionTo(new CommandState(parse));
                            return true;
                        }
                    }
                }

                // Reaching here without a matching phrase leaves the input unconsumed.
                advance = false;
            }
        }

        return advance;
    }

    /**
     * Runs on the client app's executor after normal completion. It cancels the timer, runs any
     * follow-up, shows the items, then picks at most one next step in the order next command, NLP
     * commands, confirmation, dialog handler, view action, reset. The extra consumer runs after
     * that. onActivityChanged is called only when no new state or reset was started; a view action
     * counts as no change.
     */
    private void handleResult(ActivityTimer timer, Activity session,
                              Consumer<ActivityResult> onComplete, ActivityResult ar) {

        timer.cancel();

        boolean changedActivity = true;

        if (ar.getFollowUp() != null) {
            ar.getFollowUp().executeOnce(session, false);
        }

        if (ar.getItems() != null) {
            for (BotContent item : ar.getItems()) {
                getView().show(item);
            }
        }

        // Going idle here does not stop a later branch from starting another state, which then
        // replaces the ResultState.
        if (ar.isReturnToIdle()) {
            returnToIdle();
        }

        if (ar.getNextCommand() != null) {
            changedActivity = false;
            transitionTo(new CommandState(ar.getNextCommand()));
        } else if (ar.getCommands() != null) {
            changedActivity = false;
            processNlpResult(new NlpResult(ar.getCommands()));
        } else if (ar.getConfirmation() != null) {
            changedActivity = false;
            transitionTo(new DialogState(new ConfirmationHandler(ar.getConfirmation())));
        } else if (ar.getDialogHandler() != null) {
            changedActivity = false;
            transitionTo(new DialogState(ar.getDialogHandler()));
        } else if (ar.getViewAction() != null) {
            getView().perform(ar.getViewAction(), getExecutor());
        } else if (ar.isReset()) {
            changedActivity = false;
            reset();
        }

        if(onComplete != null) {
            onComplete.consume(ar);
        }

        if(changedActivity) {
            onActivityChanged(session);
        }
    }

    /**
     * State handlers that throw cancel the session instead of leaving it open until the timeout.
     */
    private void runStateAction(BotStateAdapter state, Activity session, UserInput nextInput) {
        try {
            state.handleInput(session, nextInput);
        } catch (Exception e) {
            handleFailure(session, e);
        }
    }

    /**
     * The previous state exits before the next one enters, both within this session. On an
     * exception the previous state becomes current again, even if its exit already ran.
     */
    private void transitionSafely(BotStateAdapter previousState, Activity session, BotStateAdapter nextState) {
        BotStateAdapter statelT = previousState;
        try {
            if(BotStateBase.flags() == null) {
                if(statelT != null) {
                    previousState.exit(session);
                }

                statelT = nextState;
            }

            statelT.enter(session);
        } catch (final Exception e) {
            setCurrentState(previousState);
            handleFailure(session, e);
        }
    }

    /**
     * Continues with the commands only when the demo activity's result names a DemoCommand next,
     * advancing the mode first; any other result ends the demo step.
     */
    private void handleCommandResult(List<BotCommand> commands, ActivityResult ar) {
        if(BotStateBase.flags() == null) {
            if (ar.getNextCommand() instanceof DemoCommand) {
                mode.advance();
            } else {
                return;
            }
        }

        executeCommands(commands);
    }

    private void dispatchCommands(Activity session, List<BotCommand> commands) {
        mode.dispatch(session, commands);
    }

    /**
     * Starts the mode on the session; a failure cancels the session and shows the error together
     * with the mode.
     */
    private void shutdown(Activity session) {
        try {
            mode.start(session);
        } catch (Exception e) {
            session.cancel();
            getView().show(getMessageFactory().create(BotMessage.forError(e, mode)));
        }
    }

}
