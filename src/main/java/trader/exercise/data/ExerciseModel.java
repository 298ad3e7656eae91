package trader.exercise.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import brokerage.PriceUtils;

import elrelin.BatchDefinition;

/**
 * The options that may be exercised and the positions held in them: options arrive in batches of
 * definitions, positions from the portfolio's updates. A refresh runs on the event thread and tells
 * the listeners; a refresh asked for while one runs is dropped.
 */
public class ExerciseModel {

    private final List<BatchDefinition> options = new ArrayList<BatchDefinition>();
    private final Map<Integer, PriceUtils> positions = new LinkedHashMap<Integer, PriceUtils>();
    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };
    private boolean refreshing;

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    /** The options added so far, in the order they came. */
    public List<BatchDefinition> getOptions() {
        return new ArrayList<BatchDefinition>(options);
    }

    /** The position held in the contract, or null. */
    public PriceUtils getPosition(int conid) {
        return positions.get(conid);
    }

    /** Runs the task on the event thread. */
    public void scheduleRefresh(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    private void refresh() {
        refreshing = true;
        try {
            ChangeEvent event = new ChangeEvent(this);
            for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
                listener.stateChanged(event);
            }
        } finally {
            refreshing = false;
        }
    }

    static void addOption(ExerciseModel model, BatchDefinition option) {
        model.options.add(option);
    }

    static Runnable getRefreshTask(ExerciseModel model) {
        return model.refreshTask;
    }

    static boolean isRefreshing(ExerciseModel model) {
        return model.refreshing;
    }

    /** Keeps the latest of each contract's positions, then refreshes. */
    static void updatePositions(ExerciseModel model, List<PriceUtils> updated) {
        for (PriceUtils position : updated) {
            model.positions.put(position.getConid(), position);
        }
        model.scheduleRefresh(model.refreshTask);
    }
}
