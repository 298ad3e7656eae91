package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.nia.model.OptionCalculator;
import com.ib.nia.service.ServiceSubscriber;

/**
 * Subscriber to the calculation parameters of a direct option model. The dividend series the
 * service delivers is set on the model's calculator; the model calculates only when asked, so
 * nothing is calculated here. Until a series was set the model's inputs stay pending.
 */
class DividendSubscriber extends ServiceSubscriber {
    final DirectOptionModel model;
    /** Lock shared with the model while it checks the pending state */
    final ColorDot lock;
    final ColorDot state;

    DividendSubscriber(DirectOptionModel model, ContractID contract, ColorDot lock, ColorDot state) {
        super(contract);
        this.model = model;
        this.lock = lock;
        this.state = state;
    }

    /**
     * Sets the series on the calculator. Without a calculator the inputs stay pending.
     */
    public void onDividend(DividendSeries series) {
        OptionCalculator calculator = AbstractOptionModel.getCalculatorOf(model);
        synchronized (lock) {
            if (calculator == null) {
                state.setPending(true);
                return;
            }
            state.setPending(false);
        }
        synchronized (calculator) {
            calculator.setDividends(series);
        }
    }
}
