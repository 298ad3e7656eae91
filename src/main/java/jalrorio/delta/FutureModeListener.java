package jalrorio.delta;

import jclient.ModelPopulator;

import optionmodel.CalcVisitor;

/**
 * Sends the single instrument calculation mode to the calculation model.
 */
class FutureModeListener extends ModelPopulator {
    /** Owning single instrument calculator */
    final SingleDeltaCalc calc;

    /**
     * Standard constructor.
     * 
     * @param calc origin calculator.
     */
    FutureModeListener(final SingleDeltaCalc calc) {
        super();
        this.calc = calc;
    }

    /** called to allow single leg delta calculation to send its mode
     * @param v receiver of the calculation mode
     */
    @Override
    public void populate(final CalcVisitor v) {
        // Keyed by the single calculator, so the model receives that calculator's mode for its one
        // instrument on each populate.
        v.setMode(calc.getKey(), SingleDeltaCalc.modeOf(calc));
    } 
}
