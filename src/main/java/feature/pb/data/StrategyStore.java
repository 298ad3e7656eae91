package feature.pb.data;

import feature.common.db.AbstractDatabase$ChangeStateType;
import feature.common.db.ChangeEvent;
import feature.common.db.ObservableDatabase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The strategies the backtesting tiles run, and the prices of their symbols; its listeners are
 * told of each strategy saved.
 */
public class StrategyStore extends ObservableDatabase<BacktestingToolTemplate> {
    private final List<BacktestingToolTemplate> strategies = new CopyOnWriteArrayList<BacktestingToolTemplate>();
    private final StrategyPrices prices = new StrategyPrices();

    @Override
    public BacktestingToolTemplate findById(Integer id) {
        for (BacktestingToolTemplate strategy : strategies) {
            if (id != null && id.equals(strategy.getId())) {
                return strategy;
            }
        }
        return null;
    }

    /** Keeps the strategy and tells the listeners: an insert for a new one, else an update. */
    public void save(BacktestingToolTemplate strategy, Object source) {
        boolean known = strategies.contains(strategy);
        if (!known) {
            strategies.add(strategy);
        }
        fireChange(new ChangeEvent<BacktestingToolTemplate>(
                known ? AbstractDatabase$ChangeStateType.UPDATE : AbstractDatabase$ChangeStateType.INSERT, strategy, source));
    }

    public StrategyPrices getPrices() {
        return prices;
    }
}
