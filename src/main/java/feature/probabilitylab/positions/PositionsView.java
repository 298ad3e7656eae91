package feature.probabilitylab.positions;

import feature.probabilitylab.ProbabilityLabContext;
import feature.probabilitylab.ProbabilityModeCallback;
import feature.probabilitylab.model.Leg;
import feature.probabilitylab.model.PositionViews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.Instrument2;
import jclient.Position;

import jfix.OptionRight;

/**
 * The held options of the lab's underlying that one position view mode shows: those expiring on
 * the selected expiry (EXPIRY_MATCH) or before it (BEFORE_EXPIRY). Its listeners hear whether the
 * mode has positions to show each time it is rebuilt.
 */
public class PositionsView extends PositionSet {
    private final ProbabilityLabContext context;
    private final PositionViews.PositionViewMode mode;
    private final Runnable changeListener = this::markDirty;
    private List<PositionRow> rows = Collections.emptyList();
    private boolean active;
    private boolean dirty = true;
    private boolean loaded;

    public PositionsView(ProbabilityLabContext context, PositionViews.PositionViewMode mode) {
        super(Collections.<Leg>emptyList());
        this.context = context;
        this.mode = mode;
        context.getPositionsModel().addListener(changeListener);
    }

    public PositionViews.PositionViewMode getMode() {
        return mode;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isDirty() {
        return dirty;
    }

    private void markDirty() {
        dirty = true;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /** An active view shows the positions as they are now. */
    public void refresh() {
        if (active) {
            rebuild();
        }
    }

    /** Loads the view: from now on it counts as loaded. */
    public void load() {
        loaded = true;
        rebuild();
    }

    public void rebuild() {
        String expiry = context.getModel().getExpiryKey();
        Instrument2 underlying = context.getModel().getInstrument();
        List<PositionRow> shown = new ArrayList<PositionRow>();
        for (PositionRow row : context.getPositionsModel().getRows()) {
            Instrument2 contract = row.getInstrument();
            String contractExpiry = expiryOf(contract);
            if (expiry == null || contractExpiry == null || !contract.getUnderlyingSymbol().equalsIgnoreCase(underlying.getSymbol())) {
                continue;
            }
            int order = contractExpiry.compareTo(expiry);
            if (mode == PositionViews.PositionViewMode.EXPIRY_MATCH ? order == 0 : order < 0) {
                shown.add(row);
            }
        }
        rows = shown;
        dirty = false;
        for (ProbabilityModeCallback listener : getListeners()) {
            listener.setModeEnabled(mode, !shown.isEmpty());
        }
    }

    /** The contract's expiry as yyyyMMdd: its own, else its definition's last trade date. */
    private static String expiryOf(Instrument2 contract) {
        String expiry = contract.getExpiry();
        if (expiry == null && contract.getDefinition() != null) {
            expiry = contract.getDefinition().getLastTradeDate();
        }
        return expiry == null || expiry.length() < 8 ? null : expiry.substring(0, 8);
    }

    public List<Position> getPositions() {
        return new ArrayList<Position>(rows);
    }

    /** The shown positions as legs: a call or put at its strike, of the position's size. */
    @Override
    public List<Leg> getLegs() {
        List<Leg> legs = new ArrayList<Leg>();
        for (PositionRow row : rows) {
            Instrument2 contract = row.getInstrument();
            legs.add(new Leg(contract.getRight() == OptionRight.CALL, contract.getStrike(), row.getData().getAmount()));
        }
        return legs;
    }

    @Override
    public boolean isEmpty() {
        return rows.isEmpty();
    }

    public void dispose() {
        getListeners().clear();
        active = false;
        context.getPositionsModel().removeListener(changeListener);
    }
}
