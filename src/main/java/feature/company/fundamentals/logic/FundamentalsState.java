package feature.company.fundamentals.logic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.company.fundamentals.types.FundamentalsType;

import jclient.Instrument2;

/**
 * Where the fundamentals window stands: the instrument on display, the tab and the item the user
 * chose in it, and the display options. Each change is told to the listeners as a
 * {@link LogicEvent} of type {@link #INSTRUMENT_CHANGED} or {@link #SELECTION_CHANGED}.
 */
public class FundamentalsState {

    public static final int INSTRUMENT_CHANGED = 1;
    public static final int SELECTION_CHANGED = 2;

    private final List<LogicEventListener> listeners = new CopyOnWriteArrayList<LogicEventListener>();
    private Instrument2 instrument = Instrument2.NONE;
    private FundamentalsSelection selection = FundamentalsSelection.NONE;
    private FundamentalsType tabType = FundamentalsType.NONE;
    private FundamentalsType selectedItem;
    private boolean enabled = true;
    private final FundamentalsSettings settings = new FundamentalsSettings();

    public void addListener(LogicEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LogicEventListener listener) {
        listeners.remove(listener);
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public boolean hasInstrument() {
        return Instrument2.isValid(instrument);
    }

    public void setInstrument(Instrument2 instrument) {
        this.instrument = instrument == null ? Instrument2.NONE : instrument;
        fire(INSTRUMENT_CHANGED);
    }

    public FundamentalsSelection getSelection() {
        return selection;
    }

    /** The tab the user is on. */
    public FundamentalsType getTabType() {
        return tabType;
    }

    /** The kind of the item on display. */
    public FundamentalsType getActiveType() {
        return selection.getItemType();
    }

    /** The item chosen in the tab, or null before one is chosen. */
    public FundamentalsType getSelectedItem() {
        return selectedItem;
    }

    /**
     * Chooses an item: a link (LINK) opens the item in its own view; any other tab shows the item
     * in the view of the tab.
     */
    public void select(FundamentalsType tab, FundamentalsType item) {
        if (item == null) {
            return;
        }
        if (tab != FundamentalsType.LINK) {
            tabType = tab;
        }
        selectedItem = item;
        selection = new FundamentalsSelection(item, tab == FundamentalsType.LINK ? item : tab);
        settings.setDisplayOptions(new CompanyDisplayOptions(item, settings.getDisplayOptions().showAnalystEstimates()));
        fire(SELECTION_CHANGED);
    }

    /** Whether the item on display shows prices that change with the market. */
    public boolean isPriceSensitive() {
        FundamentalsType type = getActiveType();
        return type == FundamentalsType.OVERVIEW || type == FundamentalsType.SUMMARY
                || type == FundamentalsType.QUOTE || type == FundamentalsType.RATIOS;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public FundamentalsSettings getSettings() {
        return settings;
    }

    private void fire(int type) {
        LogicEvent event = new LogicEvent(type, 0);
        for (LogicEventListener listener : listeners) {
            listener.onUpdate(event);
        }
    }
}
