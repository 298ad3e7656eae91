package feature.combo.position;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;

import feature.evrule.CalculationError;

import jcolumn.portfolio.PositionView;

import jutils.ChangeListenerList;

import talrenex.ComboTransferReport;

import twslaunch.trader.common.AccountSearchListener;

/**
 * The combo positions of the accounts, by account, view and combo, and the files that each day's
 * combo transfers are written to. Its change listeners are told when the positions are to be shown
 * anew (refresh).
 */
public class TradeEngine implements AccountSearchListener {
    /** The name of a day's combo transfer file, before the day's key. */
    public static final String TRANSFER_FILE_PREFIX = "combotransfers.";

    private final Map<String, ComboPosition> positions = new ConcurrentHashMap<>();
    private final ChangeListenerList listeners = new ChangeListenerList();
    /** Told when a position is kept or dropped. */
    private final ChangeListenerList positionListeners = new ChangeListenerList();
    /** Why the combo positions cannot be valued; null while they can. */
    private volatile CalculationError error;

    /** The combo position panels by the account they show. */
    private final Map<String, ComboPositionPanel> panels = new ConcurrentHashMap<>();
    /** Whether an update of the positions is under way. */
    private final UpdateState updateState = new UpdateState();

    /** The engine of the running application: the one made last. */
    private static volatile TradeEngine s_current;

    public TradeEngine() {
        s_current = this;
    }

    /** The combo transfer file of the day with the key, in the settings folder. */
    public String getFileName(String dayKey) {
        return new File(ClientApp.getSettingsRoot(), TRANSFER_FILE_PREFIX + dayKey).getPath();
    }

    private static String key(Object accountId, PositionView view, int conid) {
        return accountId + "/" + view + "/" + conid;
    }

    /** Keeps the position under its account, view and combo, replacing one kept there. */
    public void addComboPosition(ComboPosition position) {
        positions.put(key(position.getAccountId(), position.getView(), position.getConid()), position);
        positionListeners.fireChangeEvent(new ChangeEvent(position));
    }

    /** The position of the account in the combo, in the view; null when there is none. */
    public ComboPosition getComboPosition(long accountId, PositionView view, ComboTransferReport.ComboContract combo) {
        return positions.get(key(accountId, view, combo.getConid()));
    }

    /**
     * Whether the account holds combo trades in the instrument: a position of the account in the
     * combo, in the trades view of the application's engine.
     */
    public static boolean hasTrades(Instrument2 instrument, AccountSpec account) {
        TradeEngine engine = s_current;
        return engine != null && instrument != null && account != null
                && engine.positions.values().stream().anyMatch(p -> p.getView() == PositionView.TRADES
                        && p.getConid() == instrument.getConid()
                        && String.valueOf(p.getAccountId()).equals(account.getAccountId()));
    }

    /** Why the combo positions cannot be valued, or null. */
    public CalculationError getError() {
        return error;
    }

    /** Records why the combo positions cannot be valued (null when they can again) and shows them anew. */
    public void setError(CalculationError error) {
        this.error = error;
        refresh();
    }

    /** Adds the listener; destroying the handle removes it again. */
    public AccountSearchListener addChangeListener(final ChangeListener listener) {
        listeners.addChangeListener(listener);
        return () -> removeChangeListener(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.removeChangeListener(listener);
    }

    public void addListener(ChangeListener listener) {
        addChangeListener(listener);
    }

    public void removeListener(ChangeListener listener) {
        removeChangeListener(listener);
    }

    /**
     * Which instruments the engine shows as combo positions of the trades view: the portfolio's
     * grouped views leave their plain rows out.
     */
    public java.util.function.Predicate<Instrument2> getFilter() {
        return instrument -> instrument != null && positions.values().stream()
                .anyMatch(p -> p.getView() == PositionView.TRADES && p.getConid() == instrument.getConid());
    }

    /** Tells the change listeners to show the positions anew. */
    public void refresh() {
        listeners.fireChangeEvent(new ChangeEvent(this));
    }

    /** Whether an update of the engine is under way: the timer skips a tick while one is. */
    public static final class UpdateState {
        private volatile boolean pending;

        public boolean isPending() {
            return pending;
        }
    }

    /** A combo's price as a combo position panel shows it: its conid, name and value. */
    public static final class PriceUpdate {
        private final int conid;
        private final String name;
        private final double value;

        PriceUpdate(int conid, String name, double value) {
            this.conid = conid;
            this.name = name;
            this.value = value;
        }

        public int getConid() {
            return conid;
        }

        public String getName() {
            return name;
        }

        public double getValue() {
            return value;
        }
    }

    static UpdateState getClient(TradeEngine engine) {
        return engine.updateState;
    }

    /** Marks an update as under way; update() ends it. */
    public void scheduleUpdate() {
        updateState.pending = true;
    }

    /** Shows the positions anew and ends the update under way. */
    static void update(TradeEngine engine) {
        try {
            engine.refresh();
        } finally {
            engine.updateState.pending = false;
        }
    }

    static PriceUpdate createPriceUpdate(ComboPosition position, double value) {
        return new PriceUpdate(position.getConid(), position.getName(), value);
    }

    /** Stops keeping the position: it gets no more updates from the engine. */
    public void unsubscribe(ComboPosition position) {
        if (positions.remove(key(position.getAccountId(), position.getView(), position.getConid()), position)) {
            positionListeners.fireChangeEvent(new ChangeEvent(position));
        }
    }

    /** Keeps the panel as the one showing the account's combo positions. */
    public void registerPanel(AccountSpec account, ComboPositionPanel panel) {
        panels.put(account.getAccountKey(), panel);
    }

    public void unregisterPanel(AccountSpec account, ComboPositionPanel panel) {
        panels.remove(account.getAccountKey(), panel);
    }

    /** The panel showing the account's combo positions, or null. */
    static ComboPositionPanel findPanel(TradeEngine engine, AccountSpec account) {
        return account == null ? null : engine.panels.get(account.getAccountKey());
    }

    static ComboPositionPanel findPositionPanel(TradeEngine engine, AccountSpec account) {
        return findPanel(engine, account);
    }

    public void addPositionListener(ChangeListener listener) {
        positionListeners.addChangeListener(listener);
    }

    public void removePositionListener(ChangeListener listener) {
        positionListeners.removeChangeListener(listener);
    }

    /** How the combo positions are counted in the portfolio: the combo settings' aggregation. */
    public ComboPositionAggregation getAggregation() {
        return ClientApp.getInstance().getSettings().getComboSettings().getAggregation();
    }

    /** Whether the combo positions can be had: the session is connected. */
    public boolean isConnected() {
        return ClientApp.getInstance().isConnected();
    }

    /** Whether the portfolio shows combo positions: the feature is on. */
    public boolean showsComboPositions() {
        return ClientApp.getInstance().getFeatures().isComboPositionsEnabled();
    }

    /** Drops the positions and the listeners. */
    @Override
    public void destroy() {
        positions.clear();
        for (ChangeListener listener : listeners.getListeners(ChangeListener.class)) {
            listeners.removeChangeListener(listener);
        }
        for (ChangeListener listener : positionListeners.getListeners(ChangeListener.class)) {
            positionListeners.removeChangeListener(listener);
        }
    }
}
