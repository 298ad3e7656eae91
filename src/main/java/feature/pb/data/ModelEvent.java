package feature.pb.data;

import java.util.EventObject;

import veldaren.wintab.WintabEvent;

/**
 * An event of a strategy backtest's model: the model is the source, the type tells what changed.
 */
public class ModelEvent extends EventObject implements WintabEvent {
    private static final long serialVersionUID = 1L;

    private final transient StrategyModel model;
    private final BacktestingModelEvent$Type type;

    public ModelEvent(StrategyModel model, BacktestingModelEvent$Type type) {
        super(model);
        this.model = model;
        this.type = type;
    }

    public StrategyModel getModel() {
        return model;
    }

    public BacktestingModelEvent$Type getType() {
        return type;
    }

    @Override
    public boolean isObservingStatusEvent() {
        return type == BacktestingModelEvent$Type.OBSERVING_STATUS;
    }

    @Override
    public boolean isECChangeEvent() {
        return false;
    }

    @Override
    public boolean isPermissionsEvent() {
        return false;
    }
}
