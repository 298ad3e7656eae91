package feature.probabilitylab.model;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The model of a lab row: its depth in the table and the strategy it shows. Its observers (the
 * rows' StrategyObservers) hear each change of strategy. FORECAST and EXPIRY are the models of the
 * lab's two shared root rows.
 */
public class StrategyRowModel {
    public static final StrategyRowModel FORECAST = new StrategyRowModel(0);
    public static final StrategyRowModel EXPIRY = new StrategyRowModel(0);

    private final CopyOnWriteArrayList<StrategyObserver> observers = new CopyOnWriteArrayList<StrategyObserver>();
    private final int depth;
    private volatile StrategyType strategyType = StrategyType.NONE;

    public StrategyRowModel(int depth) {
        this.depth = depth;
    }

    public int getDepth() {
        return depth;
    }

    public StrategyType getStrategyType() {
        return strategyType;
    }

    public void setStrategyType(StrategyType strategyType) {
        this.strategyType = strategyType;
        for (StrategyObserver observer : observers) {
            observer.onStrategyChanged(strategyType);
        }
    }

    void addObserver(StrategyObserver observer) {
        observers.addIfAbsent(observer);
    }

    void removeObserver(StrategyObserver observer) {
        observers.remove(observer);
    }
}
