package jclient.page;

import feature.optionexercise.instruction.OptionExerciseInstruction;
import feature.optionexercise.suggestion.ExerciseSuggestions;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.PositionModel;

import jcolumn.dividends.TorleRelDividendColumn;
import jcolumn.exercise.ExerciseColumn;
import jcolumn.exercise.Exercisable;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jfix.ExercisePrice;

import jutils.Log;
import jutils.ValueListener;

import trader.exercise.ExerciseManager;

import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;

/**
 * This class is responsible for reacting to context changes of the position
 * display, querying the option exercise system for any suggestions and applying
 * them to the table.
 */
public class OptionExerciseController implements AccountSearchListener {
    /** The position model. */
    final PositionModel context;
    /** The current account. */
    private AccountSpec account;
    /** The account we are subscribed to. */
    private AccountSpec subscribedAccount;
    /** The latest suggestions from the exercise system. */
    ExerciseSuggestions suggestions;
    /** The listener for {@link #suggestions}. */
    ValueListener<ExerciseSuggestions> suggestionListener;
    /** The task that repaints the view table. */
    Runnable repaintTask;
    /** The timer instance used to reattempt subscriptions. */
    ActivityTimer timer;

    /**
     * Returns the single application instance.
     * @return The application instance.
     */
    private static ClientApp getApplication() {
        return ClientApp.getInstance();
    }

    /**
     * Constructs a new controller instance.
     * @param model The position model.
     */
    public OptionExerciseController(final PositionModel model) {
        // Construction subscribes to nothing; the first subscription starts from setAccount or
        // setEnabled.
        this.context = model;
    }

    /**
     * Frees the resources by canceling the subscriptions.
     */
    @Override
    public void destroy() {
        // Cancel a pending retry first so it cannot subscribe again after teardown.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        this.unsubscribe();
        Log.dispose(this);
    }

    /**
     * Switches to the given account and subscribes for it.
     * @param acc The account.
     */
    public void setAccount(final AccountSpec acc) {
        // Same account as before: keep the current subscription and any pending retry untouched.
        if (Log.equal(this.account, acc)) {
            return;
        }

        // Drop the old account's subscription before switching. This also clears the timer, so
        // startTimer below schedules afresh instead of returning early.
        this.unsubscribe();
        this.account = acc;
        this.startTimer();
    }

    /**
     * Subscribes when enabled, otherwise removes the subscription.
     * @param isEnabled Whether the controller is enabled.
     */
    public void setEnabled(final boolean isEnabled) {
        if (isEnabled) {
            // Enabling twice is harmless: startTimer returns while a retry is pending, and
            // subscribe returns when already subscribed to this account.
            this.startTimer();
        } else {
            this.unsubscribe();
        }
    }

    /**
     * Subscribes immediately if we are connected, otherwise starts a timer
     * that retries the subscription.
     */
    private void startTimer() {
        // A retry is already pending; scheduling another would run two tasks for one controller.
        if (this.timer != null) {
            return;
        }

        if (getApplication().isConnected()) {
            this.subscribe();
            return;
        }

        // Not connected yet: the task clears this field and subscribes once connected, and refires
        // the timer until then.
        this.timer = ActivityTimer.schedule(5000, new ExerciseTimerTask(this));
    }

    /**
     * Subscribes to changes on the suggestions. This requires an active
     * connection.
     */
    void subscribe() {
        // A null or invalid account drops any existing subscription instead of keeping suggestions
        // for an account no longer usable.
        if (this.account == null) {
            this.unsubscribe();
            return;
        }

        if (!this.account.isValid()) {
            this.unsubscribe();
            return;
        }

        // Listener and repaint task are created once and reused across accounts, so unsubscribe
        // passes the same listener instance that was registered.
        if (this.suggestionListener == null) {
            this.repaintTask = new TableRepaintTask(this);
            this.suggestionListener = new SuggestionListener(this);
        }

        if (Log.equal(this.subscribedAccount, this.account)) {
            // We are already subscribed to the account.
            return;
        }

        // Record the account before subscribing so unsubscribe knows which account to release.
        this.subscribedAccount = this.account;
        this.getExerciseManager().subscribe(this.subscribedAccount,
            this.suggestionListener);
    }

    /**
     * Removes the subscription.
     */
    private void unsubscribe() {
        // Cancel a pending retry so it cannot resubscribe after this call.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        if (this.suggestionListener == null) {
            // We were not subscribed yet.
            return;
        }

        if (this.subscribedAccount == null) {
            // We were not subscribed yet.
            return;
        }

        this.getExerciseManager().unsubscribe(this.subscribedAccount,
            this.suggestionListener);

        // Cleared so a later subscribe for the same account is not skipped as already subscribed.
        this.subscribedAccount = null;
    }

    /**
     * Looks at the given position and returns all the columns that can be
     * exercised.
     * @param pos The position.
     * @return The exercisable column data.
     */
    public List<? extends Exercisable> getExercisableColumns(
        final Position pos) {
        // Read the field once so every leg below uses the same suggestions, even if the listener
        // replaces the field meanwhile.
        final ExerciseSuggestions sugg = this.suggestions;
        if (pos == null) {
            return Collections.emptyList();
        }

        if (!pos.isOption()) {
            return Collections.emptyList();
        }

        final Instrument2 instr = pos.getInstrument();
        if (Instrument2.isNotTradable(instr)) {
            return Collections.emptyList();
        }

        // Combined positions with legs yield one column per leg, looked up by leg index. Other
        // options yield the position itself.
        if (pos.isCombo() && instr.getLegs().hasLegs()) {
            final Flags legs = instr.getLegs();
            if (legs != null) {
                final List<ExerciseColumn> ret = new ArrayList<>(
                    legs.getLegCount());

                for (final ComboLeg leg : legs) {
                    final int i = leg.getIndex();
                    // Without suggestions each leg gets no instruction, quantity 0, not
                    // exercisable and no price; dividend data is still filled in.
                    final OptionExerciseInstruction instruct
                        = sugg != null ? sugg.getInstruction(i) : null;
                    final int quantity = sugg != null ? sugg.getQuantity(i) : 0;
                    final ExerciseColumn col
                        = new ExerciseColumn(leg.getContract(), instruct,
                            quantity);

                    col.setExercisable(sugg != null ? sugg.isExercisable(i) : false);
                    col.setDividend(
                        TorleRelDividendColumn.getDividendData(leg.getContract()));
                    col.setPrice(sugg != null ? sugg.getOrderPrice(i) : null);
                    ret.add(col);
                }

                return ret;
            }
            return Collections.emptyList();
        }

        // A non-combined option becomes a one-element list only if the position itself implements
        // Exercisable.
        return pos instanceof Exercisable
            ? Arrays.asList((Exercisable) pos) : Collections.emptyList();
    }

    /**
     * Returns the exercise instruction the position should be exercised with.
     * @param pos The position.
     * @return The exercise instruction or NONE.
     */
    public OptionExerciseInstruction getExerciseInstruction(
        final Position pos) {
        OptionExerciseInstruction instruction = null;
        // Single positions look suggestions up by the instrument's conid, whereas combo legs use
        // the leg index.
        if (pos != null && pos.isOption() && this.suggestions != null) {
            final Instrument2 instrument = pos.getInstrument();
            if (!Instrument2.isNotTradable(instrument)) {
                instruction = this.suggestions.getInstruction(instrument.getConid());
            }
        }

        // Fall back to NONE when no suggestion is known.
        if (instruction != null) {
            return instruction;
        } else {
            return OptionExerciseInstruction.NONE;
        }
    }

    /**
     * Returns if the position is exercisable.
     * @param pos The position.
     * @return True if the position can be exercised.
     */
    public boolean isExercisable(final Position pos) {
        // No suggestions yet or an untradable instrument gives false, the same as a non-option.
        if (pos != null && pos.isOption() && this.suggestions != null) {
            final Instrument2 instrument = pos.getInstrument();
            return !Instrument2.isNotTradable(instrument)
                ? this.suggestions.isExercisable(instrument.getConid()) : false;
        } else {
            return false;
        }
    }

    /**
     * Returns the quantity that can be exercised of the given position.
     * @param pos The position.
     * @return The maximum quantity that can be exercised of the given position.
     */
    public int getExerciseQuantity(final Position pos) {
        // 0 covers every case where no suggestion applies.
        if (pos != null && pos.isOption() && this.suggestions != null) {
            final Instrument2 instrument = pos.getInstrument();
            return !Instrument2.isNotTradable(instrument)
                ? this.suggestions.getQuantity(instrument.getConid()) : 0;
        } else {
            return 0;
        }
    }

    /**
     * Returns the order price that should be used when the exercise is placed.
     * @param pos The position.
     * @return The order price or null to use default price.
     */
    public ExercisePrice getExerciseOrderPrice(final Position pos) {
        // Null is returned for every case where no suggestion applies.
        if (pos != null && pos.isOption() && this.suggestions != null) {
            final Instrument2 instrument = pos.getInstrument();
            return !Instrument2.isNotTradable(instrument)
                ? this.suggestions.getOrderPrice(instrument.getConid()) : null;
        } else {
            return null;
        }
    }

    /**
     * Returns the option exercise manager provided by the
     * {@link ClientApp}.
     * @return The option exercise manager.
     */
    private ExerciseManager getExerciseManager() {
        // Looked up by the service name OptionExerciseMgr; any lookup or cast failure is logged
        // and yields null.
        try {
            return (ExerciseManager) getApplication().getServices()
                .getService("OptionExerciseMgr");
        } catch (Exception ex) {
            Log.error(ex);
        }

        return null;
    }
}
