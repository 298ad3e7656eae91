package feature.company.fundamentals.logic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.company.fundamentals.data.snapshot.SnapshotParser;
import feature.company.fundamentals.types.FundamentalsType;

import jclient.Instrument2;

import veldaren.wintab.StateListener;

/**
 * The fundamentals of the company that the window's summary shows: the snapshot of its instrument,
 * which it asks the window's model for. Its listeners hear when loading starts (LOADING), while the
 * answer is awaited (PENDING), when the snapshot arrived (LOADED, or UPDATED when it came again for
 * the same instrument) and when the request failed (FAILED). While disabled it asks for nothing.
 */
public class CompanyFundamentals extends DataProvider {

    private final CompanyData data;
    private final List<StateListener> listeners = new CopyOnWriteArrayList<StateListener>();
    private final ModelChangeListener modelListener = new ModelChangeListener() {
        @Override
        public void modelChanged(FundamentalsEvent event) {
            onModelChanged(event);
        }
    };
    private volatile Instrument2 instrument = Instrument2.EMPTY;
    private volatile boolean enabled = true;
    private volatile boolean loaded;

    public CompanyFundamentals(CompanyData data) {
        super(data.getModel(), FundamentalsType.SNAPSHOT);
        this.data = data;
        data.getModel().addChangeListener(modelListener);
    }

    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public String getSymbol() {
        return instrument.getSymbol();
    }

    /** The parsed snapshot of the instrument, or null until it arrived. */
    public SnapshotParser getSnapshot() {
        Object snapshot = data.getModel().getData().get(FundamentalsType.SNAPSHOT);
        return snapshot instanceof SnapshotParser ? (SnapshotParser) snapshot : null;
    }

    /** Shows the instrument: loading starts, and the snapshot is asked for while enabled. */
    public void setInstrument(Instrument2 instrument) {
        this.instrument = Instrument2.nonNull(instrument);
        loaded = false;
        fire(StateEvent.State.LOADING);
        load();
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Enabled again, the snapshot still missing is asked for. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled && !loaded) {
            load();
        }
    }

    /** Stops following the model; the listeners hear nothing more. */
    public void destroy() {
        data.getModel().removeChangeListener(modelListener);
        listeners.clear();
    }

    private void load() {
        FundamentalsModel model = data.getModel();
        if (!enabled || Instrument2.isEmpty(instrument) || !model.hasContract()) {
            return;
        }
        if (getSnapshot() != null) {
            loaded = true;
            fire(StateEvent.State.LOADED);
            return;
        }
        if (!model.isRequestPending(FundamentalsType.SNAPSHOT, null)) {
            model.requestData(FundamentalsType.SNAPSHOT, null);
        }
        fire(StateEvent.State.PENDING);
    }

    private void onModelChanged(FundamentalsEvent event) {
        if (event.getId() != FundamentalsType.SNAPSHOT.getEventId()) {
            return;
        }
        FundamentalsModel model = data.getModel();
        if (model.isRequestFailed(FundamentalsType.SNAPSHOT, null)) {
            fire(StateEvent.State.FAILED);
        } else if (getSnapshot() != null) {
            fire(loaded ? StateEvent.State.UPDATED : StateEvent.State.LOADED);
            loaded = true;
        }
    }

    private void fire(StateEvent.State state) {
        StateEvent event = new StateEvent(state);
        for (StateListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    /**
     * The price chart shown with the fundamentals: once its bars arrived after the snapshot, the
     * listeners hear LOADED again, so that a view waiting for both shows them.
     */
    public void setChartModel(FundamentalsChartModel chartModel) {
        chartModel.addListener(new veldaren.wintab.TabEventListener() {
            @Override
            public void onTapeEvent(veldaren.wintab.TabEvent event) {
                if (event instanceof cybezo.historical.chart.HistoricalChartEvent
                        && ((cybezo.historical.chart.HistoricalChartEvent) event).getType() == cybezo.historical.chart.HistoricalChartEvent.Type.CONTRACT
                        && loaded) {
                    fire(StateEvent.State.LOADED);
                }
            }
        });
    }

    /**
     * Writes the text of the snapshot's section titled info into the table and returns the
     * table's html; the table is left as it is when there is no such section.
     */
    public String format(feature.company.fundamentals.ui.HtmlTable table, String info) {
        SnapshotParser snapshot = getSnapshot();
        if (snapshot != null) {
            for (feature.company.fundamentals.data.snapshot.Statement statement : snapshot.getStatements()) {
                if (statement.getTitle() != null && statement.getTitle().equals(info)) {
                    table.appendText(table.escape(statement.getText()));
                }
            }
        }
        return table.toString();
    }
}
