package portfolio;

import feature.combo.position.ComboPositionAggregation;

import java.util.List;

import jclient.Instrument2;

import trader.order.proc.ConfirmCallback;
import trader.order.proc.ValueCallback;

/**
 * An action over a list of portfolio positions. A subclass says how the user confirms the action
 * (for all positions, an instrument, a contract) and how an error reaches the user.
 */
public abstract class PortfolioAction {
    private final List positions;
    private final boolean enabled;
    private final ComboPositionAggregation aggregation;
    private final PortfolioOptions options;

    protected PortfolioAction(List positions, boolean enabled, ComboPositionAggregation aggregation, PortfolioOptions options) {
        this.positions = positions;
        this.enabled = enabled;
        this.aggregation = aggregation;
        this.options = options;
    }

    /** Shows the error to the user. */
    protected abstract void onError(String msg);

    /** Asks the user to confirm the action for all positions. */
    protected abstract void confirm(ConfirmCallback callback);

    /** Asks the user to confirm the action for one instrument. */
    protected abstract void confirmInstrument(Instrument2 instrument, ConfirmCallback callback);

    /** Asks the user to confirm the action for one contract. */
    protected abstract void confirmContract(int conid, ValueCallback<Integer> handler);
}
