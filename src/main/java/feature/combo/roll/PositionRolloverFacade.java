package feature.combo.roll;

import feature.combo.position.ComboPosition;

import jalrotor.def.AccountSpec;

import jclient.Instrument2;

import jfix.BotUiState;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarContainer;

/**
 * What a position rollover builder works on: the container it opened from, the instrument of the
 * position, the combo position it was aggregated into (if any), the position's account, quantity
 * and mode, and the sidecar that shows it.
 */
public class PositionRolloverFacade {
    private final SidecarContainer container;
    private final Instrument2 instrument;
    private ComboPosition aggregation;
    private Sidecar sidecar;
    private AccountSpec account;
    private int quantity;
    private BotUiState mode;

    public PositionRolloverFacade(SidecarContainer container, Instrument2 instrument) {
        this.container = container;
        this.instrument = instrument;
    }

    public SidecarContainer getContainer() {
        return container;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    /** The combo position of a grouped row; null for a single position. */
    public ComboPosition getAggregation() {
        return aggregation;
    }

    public void setAggregation(ComboPosition aggregation) {
        this.aggregation = aggregation;
    }

    public Sidecar getSidecar() {
        return sidecar;
    }

    public void setSidecar(Sidecar sidecar) {
        this.sidecar = sidecar;
    }

    /** The position the builder rolls: a later selection of the same instrument replaces it. */
    public void setPosition(AccountSpec account, int quantity, BotUiState mode) {
        this.account = account;
        this.quantity = quantity;
        this.mode = mode;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public int getQuantity() {
        return quantity;
    }

    public BotUiState getMode() {
        return mode;
    }
}
