package jalrorio.delta;

import jclient.Instrument2;

import optionmodel.EquityOptionModel;

/**
 * DeltaTask is a worker class for delta calculations.
 * 
 */
class DeltaTask implements Runnable {

    /** The instrument to calculate */
    final Instrument2 leg;

    /** calculation mode */
    final EquityOptionModel.CalculationMode mode;

    /** The receiver of data model */
    final DeltaReceiver context;

    /** The top level algorithm manager */
    final DeltaCalculator owner;

    /**
     * Standard constructor.
     *
     * @param owner calculator that scheduled this task
     * @param leg the instrument to calculate
     */
    DeltaTask(final DeltaCalculator owner,
                    final Instrument2 leg,
                    final EquityOptionModel.CalculationMode mode,
                    final DeltaReceiver context) {
        this.owner = owner;
        this.leg = leg;
        this.mode = mode;
        this.context = context;
    }

    /**
     * Starts the combo or single instrument delta calculation.
     */
    @Override
    public void run() {
        // The combo or single choice is made when the task runs. Each run builds a fresh
        // calculator whose calculate() starts the work.
        if (leg.isCombo()) {
            new ComboDeltaCalc(leg, mode, context).calculate();
        } else {
            new SingleDeltaCalc(leg, mode, context).calculate();
        }
    }
}
