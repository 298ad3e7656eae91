package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.nia.service.ServiceSubscriber;

/**
 * Subscriber to the calculation parameters of an automatic option model: each dividend series
 * the service delivers is loaded into the model's calculator, which then calculates anew. Until
 * a series was loaded the model's inputs stay pending.
 */
class AutoParamSubscriber extends ServiceSubscriber {
    final AutoOptionModel model;
    /** Lock shared with the model while it checks the pending state */
    final ColorDot lock;
    final ColorDot state;

    AutoParamSubscriber(AutoOptionModel model, ContractID contract, ColorDot lock, ColorDot state) {
        super(contract);
        this.model = model;
        this.lock = lock;
        this.state = state;
    }

    /**
     * Loads the series into the calculator. Without a calculator the inputs stay pending.
     */
    public void onDividend(DividendSeries series) {
        synchronized (lock) {
            if (!model.hasCalculator()) {
                state.setPending(true);
                return;
            }
            state.setPending(false);
        }
        AutoOptionModel.applyDividendOf(model, series);
    }
}
