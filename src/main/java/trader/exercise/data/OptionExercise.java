/*
 * Tracks the exercise state of one option contract, keyed by contract id: its position under a
 * cap, its definition, last price, quantity and exercise count. Each change is reported to a set
 * of listeners. setDefinition may send a FIX exercise query, and for a derivative with no exercise
 * state yet it queries the underlying contract, whose ContractDefinitionListener sets the state
 * that isExercisable reads. Position updates go through populate into a ValueSink bound to this
 * object's fields. Equality and hash code depend on the contract id alone.
 */
package trader.exercise.data;

import brokerage.PortfolioPosition;

import jalrotor.def.AccountSpec;

import java.util.Set;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.ExerciseQuery;
import jfix.OptionExerciseStyle;
import jfix.SecurityType;

import elrelin.BatchDefinition;

import jutils.Log;
import jutils.OrderedSet;

@Deprecated
public class OptionExercise implements ExerciseInfo {

    private static final int DEFAULT_CONID = 0;
    public static final OptionExercise DEFAULT = new OptionExercise(DEFAULT_CONID);

    private final int conId;
    // null until a position has been received
    private volatile Integer position;
    /**
     * Cap applied by getPosition; Integer.MAX_VALUE means no cap.
     */
    private volatile int maxPosition = Integer.MAX_VALUE;
    private ExerciseDefinition definition = null;
    private Double lastPrice = null;
    // whether a last price is currently set
    private boolean inMoneyQueryBack = false;
    private volatile int exerciseCount = 0;
    private volatile int quantity = 0;
    // security type reported by the contract definition query
    private volatile SecurityType exerciseState;
    private boolean active;
    private final Set<OptionListener> listeners = new OrderedSet<>();

    @Override
    public int getConId() {
        return conId;
    }

    public SecurityType computeState() {
        if (definition == null)
            return SecurityType.NONE;

        return definition.getMultiplier();
    }

    @Override
    public boolean hasDefinition() {
        return definition != null;
    }

    public boolean isInMoneyQueryBack() {
        return inMoneyQueryBack;
    }

    @Override
    public Double getLastPrice() {
        return lastPrice;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public double getPrice() {
        if (definition == null)
            return 0.0;
        else
            return definition.getSpot();
    }

    public boolean isAmerican() {
        if (definition == null)
            return false;

        return (ExerciseDefinition.styleOf(definition) == OptionExerciseStyle.AMERICAN);
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    private static final ClientApp getSession() {
        return ClientApp.getInstance();
    }

    public OptionExercise(int conId) {
        this.conId = conId;
    }

    /**
     * Updates the position from the given portfolio position and notifies listeners when it changed.
     */
    public void updateFrom(PortfolioPosition c) {
        // The capped values are compared, so for example position 5 with no cap followed by
        // quantity 8 under cap 3 reads 5 then 3, and listeners run.
        int oldPosition = getPosition();

        populate(c, resultSink);

        if (oldPosition != getPosition())
            notifyListeners();
    }

    /**
     * Checked in order: a null entry clears the position without a cap; an unready session takes
     * the quantity uncapped; a group spec gives 0 if its account details are inactive, else the
     * quantity uncapped; an aggregate spec caps the quantity by the size of that account's
     * portfolio entry; the entry's own account spec decides the rest.
     */
    public static void populate(PortfolioPosition c, ValueSink recipient) {
        if (c == null) {
            recipient.setPosition(null);
            recipient.setMaxPosition(Integer.MAX_VALUE);
            return;
        }

        if (!getSession().isReady()) {
            recipient.setPosition(c.getQuantity());
            recipient.setMaxPosition(Integer.MAX_VALUE);
            return;
        }

        AccountSpec accountSpec = getSession().getAccountSpec();
        if (accountSpec.isGroup()) {
            // A null details result skips the inactive check and falls through to the uncapped
            // group case below.
            if (getSession().getAccountDetails(accountSpec.getAccount()) != null && getSession().getAccountDetails(accountSpec.getAccount()).isInactive()) {
                recipient.setPosition(0);
                recipient.setMaxPosition(Integer.MAX_VALUE);
                return;
            }
        }

        if (accountSpec.isGroup()) {
            recipient.setPosition(c.getQuantity());
            recipient.setMaxPosition(Integer.MAX_VALUE);
            return;
        }

        if (accountSpec.isAggregate()) {
            recipient.setPosition(c.getQuantity());

            recipient.setMaxPosition(PortfolioPosition.toPositionLimit(getSession().getPortfolio()
                    .find(c.getConid(), accountSpec.getAccount())
                    .getSize()));
            return;
        }

        // An entry without its own account spec leaves both values as they were.
        if (c.getAccountSpec() == null)
            return;

        // The cap drops to 0 only if none was set yet; with cap 0 getPosition gives min(7, 0) = 0
        // for a quantity of 7.
        if (!c.getAccountSpec().isOrderEntrySupported()) {
            recipient.setPosition(c.getQuantity());
            if (recipient.getMaxPosition() != Integer.MAX_VALUE)
                return;
            recipient.setMaxPosition(0);
            return;
        }

        // For an aggregate spec only the cap is set, and the position keeps whatever value it had before.
        if (c.getAccountSpec().isAggregate())
            recipient.setMaxPosition(c.getQuantity());
        else
            recipient.setPosition(c.getQuantity());
    }

    public void setDefinition(BatchDefinition definition) {
        applyDefinition(new ExerciseDefinition(definition));
    }

    public void setDefinition(Instrument2 spc) {
        applyDefinition(new ExerciseDefinition(spc));
    }

    /**
     * Both setDefinition overloads build a new ExerciseDefinition, so this identity check never
     * matches for them and every call replaces the definition.
     */
    private void applyDefinition(ExerciseDefinition definition) {
        if (this.definition == definition) return;
        this.definition = definition;
        // With no last price yet, a derivative contract sends its exercise query at once.
        if (lastPrice == null) {
            SecurityType state = computeState();
            if (state.isDerivative())
                publishUpdate();
        }
        // Returning after the query leaves notification to the callback; a non-derivative, or a
        // definition arriving once the state is known, notifies right below.
        if (exerciseState == null) {
            if (computeState().isDerivative()) {
                // query the contract definition; the callback sets the exercise state and notifies
                getSession().getOrderSender().query(definition.getUnderlying())
                        .request(new ContractDefinitionListener(this));
                return;
            }
        }

        notifyListeners();
    }

    public void publishUpdate() {
        if (definition == null)
            return;

        // Nothing is sent without a derivative definition and a live connection, and nothing is
        // retried here.
        if (computeState().isDerivative()) {
            if (getSession().getConnection().isConnected()) {
                getSession().getFixSender()
                        .send(new ExerciseQuery(conId, definition.getSymbolCode()));
            }
        }
    }

    public void setLastPrice(Double lastPrice) {
        // The flag follows the argument even when the early return below is taken.
        inMoneyQueryBack = (lastPrice != null);
        // The early return needs the same non-null Double object, so an equal value in a new
        // object, or null set twice, still stores and notifies.
        if ((lastPrice == this.lastPrice) && lastPrice != null
                && lastPrice.doubleValue() == this.lastPrice.doubleValue())
            return;

        this.lastPrice = lastPrice;

        notifyListeners();
    }

    public void setQuantity(int quantity) {
        if (quantity == this.quantity)
            return;

        this.quantity = quantity;
        notifyListeners();
    }

    public void setExerciseCount(int exerciseCount) {
        if (exerciseCount == this.exerciseCount)
            return;

        this.exerciseCount = exerciseCount;
        notifyListeners();
    }

    public void addQuantity(int addend) {
        if (addend == 0)
            return;

        this.quantity += addend;
        notifyListeners();
    }

    public void addExerciseCount(int addend) {
        if (addend == 0)
            return;

        this.exerciseCount += addend;
        notifyListeners();
    }

    /**
     * Unknown state is not exercisable, and any reported state other than RESTRICTED is.
     * RESTRICTED counts only if the contract's own type is RESTRICTED_EXERCISABLE; with no
     * definition its type is NONE, which gives false.
     */
    public boolean isExercisable() {
        if (exerciseState == null)
            return false;

        if (exerciseState != SecurityType.RESTRICTED)
            return true;

        if (computeState() != SecurityType.RESTRICTED_EXERCISABLE)
            return false;

        return true;
    }

    /**
     * Instruction text describing the option
     */
    @Override
    public String getDescription() {
        if (definition == null)
            return "";

        return definition.getInstruction();
    }

    public void addListener(OptionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OptionListener listener) {
        listeners.remove(listener);
    }

    public void notifyListeners() {
        for (OptionListener listener : listeners)
            listener.optionChanged(this);
    }

    @Override
    public int getPosition() {
        // No position yet reads as 0; otherwise for example position 12 with cap 10 gives 10.
        if (position == null)
            return 0;

        return Math.min(position.intValue(), maxPosition);
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public int getQuantityValue() {
        return quantity;
    }

    public String getContent() {
        if (definition == null)
            return "";

        return definition.getTradingClass();
    }

    /**
     * Checks whether the request refers to this option.
     */
    public boolean matches(ExerciseRequest request) {
        // Needs a derivative definition, then a status that equals the currency or matches the
        // option type. After that an instruction equal to the exchange is enough; otherwise
        // symbol, currency within the trading class, price against spot, underlying price against
        // rate, and right must all agree.
        if (definition == null)
            return false;

        if (!definition.getMultiplier().isDerivative())
            return false;

        if (!Log.sameText(request.getStatus(), definition.getCurrency())) {
            if (definition.getOptionType() == null
                    || !definition.getOptionType().matches(request.getStatus()))
                return false;
        }

        if (request.hasInstruction()
                && Log.sameText(request.getInstruction(), definition.getExchange()))
            return true;

        String symbolCode = request.getSymbol();
        if (!Log.sameText(symbolCode, definition.getSymbolCode()))
            return false;

        String tradingClass = definition.getTradingClass();
        // The request currency need only occur inside the trading class text; a null request
        // currency makes indexOf throw.
        if (tradingClass == null || tradingClass.indexOf(request.getCurrency()) < 0)
            return false;

        double price = request.getPrice();
        // Exact double comparison, so values differing by rounding do not match.
        if (price != definition.getSpot())
            return false;

        double strike = request.getUnderlyingPrice();
        if (strike != definition.getRate())
            return false;

        char right = request.getRight();

        return (right == definition.getRight());
    }

    /**
     * Used by ExerciseRegistry's dump; it shows the raw position, not the capped one.
     */
    public String describe() {
        return "conid=" + conId + ", hasContent=" + hasDefinition()
                + ", inMoneyQueryBack=" + isInMoneyQueryBack()
                + ", position=" + (position != null ? position + "" : "null");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof OptionExercise)) return false;
        OptionExercise opt = (OptionExercise) obj;
        return (conId == opt.conId);
    }

    @Override
    public int hashCode() {
        return conId;
    }

    /**
     * Used by ContractDefinitionListener; it does not notify listeners itself.
     */
    static SecurityType setExerciseState(OptionExercise option, SecurityType state) {
        option.exerciseState = state;
        return state;
    }

    static ExerciseDefinition getDefinition(OptionExercise option) {
        return option.definition;
    }

    static ClientApp getSessionStatic() {
        return getSession();
    }

    /**
     * Target for populate, bound to this option's position and cap so updateFrom can compare
     * before and after.
     */
    private final ValueSink resultSink = new ValueSink() {

        @Override
        public int getMaxPosition() {
            return maxPosition;
        }

        @Override
        public void setMaxPosition(int value) {
            maxPosition = value;
        }

        @Override
        public void setPosition(Integer value) {
            position = value;
        }

    };

}
