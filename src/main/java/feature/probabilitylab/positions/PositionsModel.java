package feature.probabilitylab.positions;

import brokerage.PriceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

import jalrotor.def.AccountSpec;

/**
 * The option positions the lab may take into account: those of the selected account. Its
 * listeners hear of each change.
 */
public class PositionsModel {
    private final List<PositionRow> rows = new CopyOnWriteArrayList<PositionRow>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();
    private AccountSpec selection;

    /** The account whose positions are shown; null while none is selected. */
    public AccountSpec getSelection() {
        return selection;
    }

    public void setSelection(AccountSpec selection) {
        this.selection = selection;
        rows.clear();
        fireChanged();
    }

    public void addPosition(Instrument2 contract, PriceUtils position) {
        rows.add(new PositionRow(contract, position));
        fireChanged();
    }

    public List<PositionRow> getRows() {
        return new ArrayList<PositionRow>(rows);
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    private void fireChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
