package feature.combo.position;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jalrotor.def.AccountSpec;

import jalrotor.position.ComboLegPosition;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;

import jcolumn.portfolio.PositionView;

import jfix.ComboLabel;
import jfix.OrderFormatter;
import jfix.PnlPoint;
import jfix.SecurityType;

import jutils.ChangeListenerList;
import jutils.Log;

import talrenex.FixExecComboTransfer;

import portfolio.PortfolioRecord;

import trader.common.data.DefinitionCallback;

/**
 * The position of an account in a combo, in one of the position views: the combo's conid and,
 * once the combo is resolved, its instrument. As a portfolio record it is held in the combo and
 * made of its legs' positions.
 */
public class ComboPosition extends PortfolioRecord<ComboLegPosition> implements jalrotor.position.PositionQuantity {
    private final long accountId;
    private final PositionView view;
    private final int conid;
    private volatile Instrument2 instrument;
    private final List<ComboLegPosition> legPositions = new CopyOnWriteArrayList<>();
    private final ChangeListenerList listeners = new ChangeListenerList();
    /** The combos held through the transfers applied to this position. */
    private volatile double quantity;
    /** Set when the combo's definition could not be had. */
    private volatile boolean unresolved;

    /** Which leg contracts belong to a combo, by their leg keys. */
    public interface LegFilter {
        boolean accepts(String legKey);
    }

    public ComboPosition(long accountId, PositionView view, int conid) {
        super(new AccountSpec(String.valueOf(accountId)), null, 0);
        this.accountId = accountId;
        this.view = view;
        this.conid = conid;
    }

    /** The running application, whose account manager holds the leg positions. */
    public ClientApp getClientApp() {
        return ClientApp.getInstance();
    }

    public PositionView getView() {
        return view;
    }

    public int getConid() {
        return conid;
    }

    /** The combo's instrument, or null while the combo is not resolved. */
    public Instrument2 getInstrument() {
        return instrument;
    }

    /** The combo's contract, whose legs the leg positions are read from; null while not resolved. */
    public Instrument2 getComboContract() {
        return instrument;
    }

    public long getAccountNumber() {
        return accountId;
    }

    /** The key the position's quantity is kept under in its quantities: its pnl key. */
    public String getKey() {
        return getPnlKey();
    }

    /** The combos held, by the key of the position that holds them. */
    public Quantities getQuantities() {
        return new Quantities();
    }

    /** The whole combos this position holds, found under its key. */
    public class Quantities {
        public int getQuantity(String key) {
            return getKey().equals(key) ? (int) Math.round(getValue(ComboPositionAggregation.NONE)) : 0;
        }
    }

    /** The combo contract, whose legs define the combo; null while not resolved. */
    public Instrument2 getCombo() {
        return instrument;
    }

    /** The positions in the combo's legs. */
    public List<ComboLegPosition> getLegPositions() {
        return legPositions;
    }

    /**
     * The pnl of the combo now: the sum of its legs' unrealized pnl; null without legs or while a
     * leg has none.
     */
    public PnlPoint getPnlPoint() {
        if (legPositions.isEmpty()) {
            return null;
        }
        double pnl = 0;
        for (ComboLegPosition leg : legPositions) {
            final double legPnl = leg.getUnrealizedPnl(null);
            if (!Log.isValid(legPnl)) {
                return null;
            }
            pnl += legPnl;
        }
        return new PnlPoint(System.currentTimeMillis(), pnl);
    }

    /** Accepts the leg keys of the legs of the combo's contract; none while it is not resolved. */
    public LegFilter getLegFilter() {
        return legKey -> {
            final Instrument2 combo = instrument;
            if (legKey == null || Instrument2.isEmpty(combo) || combo.getLegs() == null) {
                return false;
            }
            for (ComboLeg leg : combo.getLegs()) {
                if (leg.getSecDef() != null && legKey.equals(leg.getSecDef().getLegKey())) {
                    return true;
                }
            }
            return false;
        };
    }

    /** The name the combo shows: the text of its contract, or its conid while not resolved. */
    public String getName() {
        final Instrument2 combo = instrument;
        return Instrument2.isEmpty(combo) ? String.valueOf(conid) : combo.getDisplayText();
    }

    /** The key the daily pnl of the combo's legs is kept under: its account, view and conid. */
    public String getPnlKey() {
        return accountId + "/" + view + "/" + conid;
    }

    /** Takes the resolved instrument of the combo, then runs the follow-up task when one is given. */
    public void setInstrument(Instrument2 instrument, Runnable followUp) {
        this.instrument = instrument;
        super.setInstrument(instrument);
        unresolved = false;
        fireChanged();
        if (followUp != null) {
            followUp.run();
        }
    }

    public static void logWarning(String message) {
        Log.warning(message);
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.addChangeListener(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.removeChangeListener(listener);
    }

    private void fireChanged() {
        listeners.fireChangeEvent(new ChangeEvent(this));
    }

    /** Whether the position names no combo. */
    public boolean isEmpty() {
        return conid <= 0;
    }

    /** Adds the transferred combos: bought ones count up, sold ones down. */
    public void applyTransfer(FixExecComboTransfer transfer) {
        final OrderFormatter side = transfer.getSide();
        quantity += side == OrderFormatter.SELL ? -transfer.getQuantity() : transfer.getQuantity();
        setPosition(quantity);
        fireChanged();
    }

    /**
     * The position's value: NONE the combos held through transfers, BACKOUT the legs' positions
     * backed out of the single positions.
     */
    public double getValue(ComboPositionAggregation aggregation) {
        if (aggregation != ComboPositionAggregation.BACKOUT) {
            return quantity;
        }
        double value = 0;
        for (ComboLegPosition leg : legPositions) {
            value += leg.getBackoutValue(aggregation);
        }
        return value;
    }

    public void markUnresolved() {
        unresolved = true;
        fireChanged();
    }

    public boolean isUnresolved() {
        return unresolved;
    }

    @Override
    public boolean isCombo() {
        return true;
    }

    /** The label the position shows: the combo's name. */
    public ComboLabel getLabel() {
        return new ComboLabel(getName());
    }

    /** The legs of the combo's contract; none while it is not resolved. */
    public Flags getDefinition() {
        final Instrument2 combo = instrument;
        final Flags legs = Instrument2.isEmpty(combo) ? null : combo.getLegs();
        return legs != null ? legs : new Flags(combo, null);
    }

    /** Whether the contract holds the combo's legs, each on the other side: the combo turned round. */
    public boolean isFlipped(Instrument2 contract) {
        final Flags legs = getDefinition();
        final Flags others = Instrument2.isEmpty(contract) ? null : contract.getLegs();
        if (legs.isEmpty() || others == null || others.size() != legs.size() || contract.getConid() == conid) {
            return false;
        }
        for (ComboLeg leg : legs) {
            final ComboLeg other = others.findByConid(leg.getConid());
            if (other == null || other.isLongLeg() == leg.isLongLeg()) {
                return false;
            }
        }
        return true;
    }

    /** Whether the other position is in the same combo: the same conid, or the same legs. */
    public boolean isSameCombo(ComboPosition other) {
        if (other == null) {
            return false;
        }
        final List<Integer> legs = getDefinition().getLegConids();
        return other.conid == conid || !legs.isEmpty() && legs.equals(other.getDefinition().getLegConids());
    }

    /**
     * Hands the combo's contract to the callback once its legs are known: at once when it is
     * resolved, else after looking its conid up (a failed look-up marks the position unresolved).
     */
    public void resolveLegs(final DefinitionCallback callback) {
        final Instrument2 combo = instrument;
        if (!Instrument2.isEmpty(combo) && combo.getLegs() != null && !combo.getLegs().isEmpty()) {
            callback.add(combo);
            return;
        }
        ContractLookup.getInstance().requestByConid(conid, SecurityType.BAG, new DefinitionCallback() {
            @Override
            public void add(Instrument2 contract) {
                setInstrument(contract, null);
                callback.add(contract);
            }

            @Override
            public void fail(String reason) {
                markUnresolved();
                callback.fail(reason);
            }
        });
    }
}
