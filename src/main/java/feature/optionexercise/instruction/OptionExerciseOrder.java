/*
 * Models an option exercise instruction as an open order that watches related open orders and
 * derives the account's need to act from them. The constructor looks up the instrument's LH entry;
 * if the registry does not know it yet, a listener supplies it later through assignLhEntry. In the
 * two early modes, attachOrders pulls matching orders from the exercise source into a
 * copy-on-write list and registers one shared observer on each. The observer reports back through
 * notifyOrderChanged, which keeps that list current. The status, hint and action checks combine
 * the instruction attributes, the pending state and those orders, and clearing-house deadlines
 * feed the exercise window and the countdown text.
 */
package feature.optionexercise.instruction;

import feature.details.common.DetailsFactory;
import feature.lh.LhEntry;
import feature.lh.LhRegistry;
import feature.optionexercise.data.OptionExerciseMode;

import jalrotor.def.AccountSpec;

import norrivio.attribs.exercise.EarlyAutoExerciseRestricted;
import norrivio.attribs.exercise.OptionExerciseInstructionHolder;
import norrivio.attribs.exercise.OptionExerciseSuggestion;
import norrivio.attribs.exercise.OptionExerciseSuggestionFrozen;

import java.util.Collection;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.ExpirationInfo;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.order.Flags;

import jfix.InstructionPrice;
import jfix.FixOptionExercise;
import jfix.FixOrderState;
import jfix.OrderFormatter;

import jutils.CalendarWrapper;
import jutils.Log;

import trader.common.tag.TagType;
import trader.order.OrderKind;

import twslaunch.jutils.CollectionHelper;

public class OptionExerciseOrder extends OpenOrder implements Flags, OptionExerciseHandler, ExerciseInstruction, ExerciseInstructionOrder {
    /**
     * Shared placeholder built by the private constructor with NONE mode and EMPTY account and
     * instrument; isSingleton treats a null order the same as this instance.
     */
    public static final OptionExerciseOrder INSTANCE = new OptionExerciseOrder();

    private final OptionExerciseMode exerciseMode;
    private final AccountSpec accountSpec;
    private ExerciseInstructionSource exerciseSource;
    /**
     * getOrders and getChildOrders hand out this live list itself, so callers see later additions
     * and removals; addIfAbsent in onOrderChanged keeps each order in it at most once.
     */
    private final CopyOnWriteArrayList<OpenOrder> subscribedOrders = new CopyOnWriteArrayList<>();
    /**
     * One observer instance serves the source and every subscribed order, so removeListener with
     * this same reference detaches it everywhere it was added.
     */
    private final Observer orderObserver = new OrderObserver(this);
    /**
     * Stays null until the LH registry knows the instrument; the expiration checks return true
     * while it is null.
     */
    private LhEntry lhEntry;
    private final OrderFormatter exerciseState;
    /**
     * Flipped once by dispose so that teardown runs a single time even if dispose is called again
     * or from several threads.
     */
    private final AtomicBoolean closed = new AtomicBoolean();

    /**
     * Starts as the EMPTY sentinel, for which getPriceValue returns null and both price checks
     * return false.
     */
    private InstructionPrice priceData = InstructionPrice.EMPTY;
    private String suggestionNote;
    private long suggestionTime;

    public OptionExerciseMode getExerciseMode() {
        return this.exerciseMode;
    }

    public AccountSpec getAccountSpec() {
        return this.accountSpec;
    }

    public boolean isExercisePending() {
        return this.exerciseState == OrderFormatter.EXERCISE_PENDING;
    }

    public LhEntry getLhEntry() {
        return this.lhEntry;
    }

    public OrderFormatter getExerciseState() {
        return this.exerciseState;
    }

    public void setLhEntry(LhEntry lhEntry) {
        this.lhEntry = lhEntry;
    }

    public static final boolean isSingleton(OptionExerciseOrder order) {
        return order == null || order == INSTANCE;
    }

    private OptionExerciseOrder() {
        this(OptionExerciseMode.NONE, AccountSpec.EMPTY, Instrument2.EMPTY, OrderFormatter.NONE, new InstructionOrderTracker());
    }

    public OptionExerciseOrder(OptionExerciseMode mode, AccountSpec spec, Instrument2 instrument, OrderFormatter state, ExerciseInstructionSource source) {
        super(instrument, OrderKind.OPTION_EXERCISE, false, false);
        this.exerciseMode = mode;
        this.accountSpec = spec;
        this.exerciseState = state;
        this.exerciseSource = source;
        // Without a known entry, a LiquidHoursListener is registered for the instrument so the
        // entry can be assigned once the registry learns it.
        LhRegistry lhRegistry = getContext().getFeatures().getLhRegistry();
        this.lhEntry = lhRegistry.get(instrument);
        if (lhEntry == null) {
            lhRegistry.addListener(instrument, new LiquidHoursListener(this));
        }
    }

    /**
     * The bounds are strict: an expiration falling exactly on minDate or maxDate gives false. A
     * missing LH entry or expiration logs a warning and counts as in range.
     */
    public boolean isExpirationInRange(CalendarWrapper minDate, CalendarWrapper maxDate) {
        // Reads the field once so that a concurrent assignment cannot swap the entry between the
        // null check and its use.
        LhEntry entry = this.lhEntry;
        if (entry != null) {
            ExpirationInfo expirationInfo = this.getContract().getExpiration(entry);
            if (expirationInfo == null) {
                Log.warning("Unable to identify expiration date for " + this.getContract());
                return true;
            }

            CalendarWrapper exDate = expirationInfo.getDate();
            return exDate.after(minDate) && exDate.before(maxDate);
        }

        Log.warning("LH is not known for " + this.getContract());
        return true;
    }

    public void attachOrders() {
        // After dispose the source is null, so this does nothing.
        if (this.exerciseSource != null) {
            // Clears the previous subscriptions first; without this, repeated calls would register
            // the observer on the same orders twice.
            this.unsubscribeOrders();
            // Only EARLY_EXERCISE and EARLY_NOTIFY collect orders; any other mode leaves the list
            // empty.
            if (this.exerciseMode == OptionExerciseMode.EARLY_EXERCISE || this.exerciseMode == OptionExerciseMode.EARLY_NOTIFY) {
                // The observer is handed to the source as well, and detachSource later removes it
                // from the source with removeListener.
                List list = this.exerciseSource.findOrders(this.accountSpec, this.getContract(), this.orderObserver);
                if (!CollectionHelper.isEmpty((Collection) list)) {
                    this.subscribedOrders.addAll(list);

                    for(OpenOrder order : (List<OpenOrder>) list) {
                        order.addListener(this.orderObserver);
                    }

                }
            }
        }
    }

    public void detachSource() {
        if (this.exerciseSource != null) {
            this.exerciseSource.removeListener(this.orderObserver);
        }

        this.unsubscribeOrders();
    }

    private void unsubscribeOrders() {
        for(OpenOrder order : this.subscribedOrders) {
            order.removeListener(this.orderObserver);
        }

        this.subscribedOrders.clear();
    }

    /**
     * Orders whose exercise attribute is LAPSE are ignored. The source's default order clears
     * every subscription. An inactive order is dropped, and any other order not yet in the list is
     * added and observed. A change to an order already in the list fires nothing.
     */
    private void onOrderChanged(OpenOrder order) {
        if (order.getAttributes().getOptionExercise() != FixOptionExercise.LAPSE) {
            if (order == ExerciseInstructionSource.defaultOrder) {
                this.unsubscribeOrders();
                this.fireChanged();
            } else if (order.isInactive()) {
                this.subscribedOrders.remove(order);
                order.removeListener(this.orderObserver);
                this.fireChanged();
            } else if (this.subscribedOrders.addIfAbsent(order)) {
                order.addListener(this.orderObserver);
                this.fireChanged();
            }

        }
    }

    public List<OpenOrder> getOrders() {
        return this.subscribedOrders;
    }

    /** The orders placed for the instruction: its child orders. */
    public List<OpenOrder> getChildOrders() {
        return getOrders();
    }

    public Double getPriceValue() {
        return InstructionPrice.isEmpty(this.priceData) ? null : this.priceData.getValue();
    }

    public boolean isPriceLimited() {
        return !InstructionPrice.isEmpty(this.priceData) && this.priceData.isLimited();
    }

    public boolean isPriceFixed() {
        return !InstructionPrice.isEmpty(this.priceData) && this.priceData.isFixed();
    }

    @Override
    public void dispose() {
        // compareAndSet lets only the first caller detach. Nulling the source afterwards makes
        // later attachOrders or detachSource calls skip the source.
        if (this.closed.compareAndSet(false, true)) {
            this.detachSource();
            this.exerciseSource = null;
            super.dispose();
        }
    }

    @Override
    public boolean needsAction() {
        return this.isAutoExerciseNeeded();
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public boolean hasChildOrders() {
        return !CollectionHelper.isEmpty((Collection) this.subscribedOrders);
    }

    @Override
    public boolean isActiveState() {
        return this.isActive();
    }

    /**
     * Returns true whenever it cannot decide: no clearing entry or deadline, no LH entry, no
     * expiration, or an exception.
     */
    public boolean isWithinExerciseWindow() {
        long expirationEOD;
        try {
            // The clearing-house feature is looked up by name and cast; any failure here,
            // including a failed cast, is logged and the method answers true.
            feature.optionexercise.clearing.ClearingEntry ce = ((feature.optionexercise.clearing.ClearingHouseManager)this.getContext().getFeatures().getFeature("ClearingHouseMgr")).getEntry(this.getContract());
            expirationEOD = ce != null && ce.hasDeadline() ? ce.getDeadline() : 0L;
            if (expirationEOD <= 0L || this.lhEntry == null) {
                return true;
            }

            ExpirationInfo expirationInfo = this.getContract().getExpiration(this.lhEntry);
            if (expirationInfo == null) {
                return true;
            }

            if (expirationInfo.isSameDay()) {
                // the deadline has to lie less than one day after the expiration date
                long diffOpt = expirationEOD - expirationInfo.getDate().getTimeInMillis();
                // Example: a deadline 20 hours after the expiration date gives 72,000,000 ms,
                // below the 86,400,000 ms limit, so true; a deadline at or before the date gives
                // false.
                return diffOpt > 0 && diffOpt < 24 * 60 * 60 * 1000L;
            }

            // otherwise less than two days after the expiration date
            long diffDiv = expirationEOD - expirationInfo.getDate().getTimeInMillis();
            // The limit is 172,800,000 ms; for example, a deadline 30 hours later (108,000,000 ms)
            // is accepted, while 50 hours is rejected.
            return diffDiv > 0 && diffDiv < 24 * 60 * 60 * 2 * 1000L;

        } catch (Exception ex) {
            Log.error(ex);
        }
        return true;
    }

    /**
     * Returns whether anything changed. The price is stored before the early returns, so an
     * EXERCISE_DIVIDENDS instruction while exercise is pending, or ASSIGNED_DIVIDENDS while
     * assignment is pending, changes only the price and leaves the suggestion and both flags as
     * they are.
     */
    public boolean updateSuggestion(OptionExerciseInstruction insruction, boolean isEarlyExercise, boolean isManualOptEx, InstructionPrice price) {
        boolean update = !Log.equal(this.priceData, price);
        if (update) {
            this.priceData = price;
        }

        if (insruction == OptionExerciseInstruction.EXERCISE_DIVIDENDS && this.exerciseState == OrderFormatter.EXERCISE_PENDING) {
            return update;
        }

        if (insruction == OptionExerciseInstruction.ASSIGNED_DIVIDENDS && this.exerciseState == OrderFormatter.ASSIGNMENT_PENDING) {
            return update;
        }

        // The stored suggestion is read with NONE as the fallback when no value is present.
        OptionExerciseInstruction instructionForRecommendation = (OptionExerciseInstruction)this.getAttributes().getValue(OptionExerciseSuggestion.KEY, OptionExerciseInstruction.NONE);

        boolean isDefault = OptionExerciseSuggestion.KEY.isDefault(insruction);
        boolean isDefaultOld = OptionExerciseSuggestion.KEY.isDefault(instructionForRecommendation);
        // The suggestion is rewritten when exactly one of old and new is the key's default, or
        // when both are non-default but different; a default instruction removes the stored value
        // instead of storing it.
        if (isDefaultOld != isDefault || (!isDefault && instructionForRecommendation != null && instructionForRecommendation != insruction)) {
            update = true;
            if (!isDefault) {
                // A new suggestion object is obtained from DetailsFactory for the key and given
                // the instruction before it is stored under its class.
                OptionExerciseSuggestion suggestion = (OptionExerciseSuggestion)DetailsFactory.copy(OptionExerciseSuggestion.KEY);
                suggestion.setInstruction(insruction);
                this.getAttributes().put(OptionExerciseSuggestion.class, suggestion);
            } else {
                this.getAttributes().removeValue(OptionExerciseSuggestion.KEY);
            }
        }

        // The same variable holds first the restriction flag and then the frozen flag; each flag
        // is written only when it differs from the requested value.
        boolean restrict = this.getAttributes().getFlag(EarlyAutoExerciseRestricted.class);
        if (restrict != isEarlyExercise) {
            this.getAttributes().setFlag(EarlyAutoExerciseRestricted.class, isEarlyExercise);
            update = true;
        }

        restrict = this.getAttributes().getFlag(OptionExerciseSuggestionFrozen.class);
        if (restrict != isManualOptEx) {
            this.getAttributes().setFlag(OptionExerciseSuggestionFrozen.class, isManualOptEx);
            update = true;
        }

        return update;
    }

    /** The contract id of the option (the page's rows are keyed by it). */
    public int getConid() {
        return getConId();
    }

    /** The note of the last suggestion applied to the order. */
    public String getSuggestionNote() {
        return this.suggestionNote;
    }

    /** When the last suggestion applied to the order was made. */
    public long getSuggestionTime() {
        return this.suggestionTime;
    }

    /**
     * Applies a suggestion of the solver (instruction, quantity, note and time) and tells whether
     * anything of the order changed.
     */
    public boolean updateExerciseSettings(OptionExerciseInstruction instruction, int quantity, String note, long timestamp) {
        // Passes back the current flags and price, so through this call only the suggestion
        // instruction can change, and not even that while the dividend case above returns early.
        boolean update = updateSuggestion(instruction, this.getAttributes().getFlag(EarlyAutoExerciseRestricted.class),
                this.getAttributes().getFlag(OptionExerciseSuggestionFrozen.class), this.priceData);
        // Both sides are compared as doubles, so a quantity of 5 against a stored 5.0 counts as
        // unchanged.
        if (Double.compare(quantity, getQuantity()) != 0) {
            setQuantity(quantity);
            update = true;
        }
        if (!Log.equal(note, this.suggestionNote)) {
            this.suggestionNote = note;
            update = true;
        }
        if (timestamp != this.suggestionTime) {
            this.suggestionTime = timestamp;
            update = true;
        }
        return update;
    }

    public boolean needsExercise() {
        // True when exercise is not pending and either an instruction is held or the order itself
        // is active.
        return !this.isExercisePending() && (this.getAttributes().getValue(OptionExerciseInstructionHolder.KEY, OptionExerciseInstruction.NONE) != OptionExerciseInstruction.NONE || this.isActive());
    }

    public boolean shouldSkipOrders() {
        // Selects the "exercise with orders" status text: exercise is needed and at least one
        // related order is subscribed.
        return this.needsExercise() && !CollectionHelper.isEmpty((Collection) this.getOrders());
    }

    public boolean isAutoExerciseNeeded() {
        List orders = this.getOrders();
        // Like needsExercise, but subscribed orders alone also qualify. It is cleared when all the
        // orders are exercise orders under a dividend-exercise suggestion, or when the only order
        // is filled.
        return !this.isExercisePending() && (this.getAttributes().getValue(OptionExerciseInstructionHolder.KEY, OptionExerciseInstruction.NONE) != OptionExerciseInstruction.NONE || this.isActive() || !CollectionHelper.isEmpty((Collection) orders)) && !this.hasExerciseOrders(orders) && this.isNotSingleFilled(orders);
    }

    public boolean isEarlyExerciseNeeded() {
        List orders = this.getOrders();
        // Early exercise applies only with no held instruction and at least one subscribed order;
        // the same exercise-order and single-fill exclusions as above hold.
        return !this.isExercisePending() && this.getAttributes().getValue(OptionExerciseInstructionHolder.KEY, OptionExerciseInstruction.NONE) == OptionExerciseInstruction.NONE && !CollectionHelper.isEmpty((Collection) orders) && !this.hasExerciseOrders(orders) && this.isNotSingleFilled(orders);
    }

    // true only when exercising is suggested and every order is an exercise order
    private boolean hasExerciseOrders(List<OpenOrder> orders) {
        // The held instruction must be NONE and the suggestion EXERCISE_DIVIDENDS; otherwise the
        // orders are not inspected.
        if (this.getAttributes().getValue(OptionExerciseInstructionHolder.KEY, OptionExerciseInstruction.NONE) != OptionExerciseInstruction.NONE
                || this.getAttributes().getValue(OptionExerciseSuggestion.KEY, OptionExerciseInstruction.NONE) != OptionExerciseInstruction.EXERCISE_DIVIDENDS) {
            return false;
        }

        int size = orders.size();
        boolean found = false;
        for (int i = 0; i < size; i++) {
            if (orders.get(i).getAttributes().getOptionExercise() == FixOptionExercise.EXERCISE) {
                found = true;
                break;
            }
        }

        // An empty list never reaches the second loop and yields false here.
        if (!found) {
            return false;
        }

        for (int i = 0; i < size; i++) {
            if (orders.get(i).getAttributes().getOptionExercise() != FixOptionExercise.EXERCISE) {
                return false;
            }
        }

        return true;
    }

    private boolean isNotSingleFilled(List<OpenOrder> orders) {
        // False only when exactly one order is present and it is FILLED; an empty list or two
        // filled orders give true.
        return orders.size() != 1 || orders.get(0).getState() != FixOrderState.FILLED;
    }

    public String getTimeToExerciseText() {
        long currentTime;
        try {
            feature.optionexercise.clearing.ClearingEntry ce = ((feature.optionexercise.clearing.ClearingHouseManager)this.getContext().getFeatures().getFeature("ClearingHouseMgr")).getEntry(this.getContract());
            // The remaining time is the deadline minus the current clock, or 0 when there is no
            // entry or deadline.
            currentTime = ce != null && ce.hasDeadline() ? ce.getDeadline() - System.currentTimeMillis() : 0L;
            // The time left until the deadline in milliseconds is truncated to whole seconds, for
            // example 90,500 becomes 90. Null means no deadline is known or it has passed.
            return currentTime <= 0L ? null : CalendarWrapper.formatSeconds((int)(currentTime / 1000L));
        } catch (Exception ex) {
            Log.error(ex);
        }
        return null;
    }

    @Override
    public String getStatusText(boolean hints, boolean nobrackets, boolean generalCondition, boolean expLimit) {
        // No status when no exercise is needed; otherwise the tag depends on whether subscribed
        // orders exist.
        if (!this.needsExercise()) {
            return null;
        }
        return this.shouldSkipOrders() ? TagType.EXERCISE_WITH_ORDERS.getText() : TagType.EXERCISE.getText();
    }

    @Override
    public String getHintText(boolean capitalized) {
        // The early-exercise hint appears only when isEarlyExerciseNeeded holds, and it is
        // capitalized on request.
        return this.isEarlyExerciseNeeded() ? this.formatTag(TagType.EARLY_EXERCISE, capitalized) : null;
    }

    public norrivio.Attributes attributes() {
        return this.getAttributes();
    }

    public void setDirty(boolean dirty) {
        this.setModified(dirty);
    }

    /** Sends the instruction through the session's order center; without a connection it stays unsent. */
    public void transmit() {
        jclient.ClientApp.getInstance().orderCenter().transmit(this);
    }

    // lets the order observer forward changes to the private handler
    static void notifyOrderChanged(OptionExerciseOrder order, OpenOrder changed) {
        order.onOrderChanged(changed);
    }

    // lets the LH listener store the entry once it becomes known
    static LhEntry assignLhEntry(OptionExerciseOrder order, LhEntry entry) {
        // Overwrites whatever entry was held; the argument is returned unchanged to the caller.
        order.lhEntry = entry;
        return entry;
    }
}
