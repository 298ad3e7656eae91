package jalrorio.delta;

import jclient.ModelPopulator;

import optionmodel.CalcVisitor;

/**
 * Sends the combo calculation mode to the calculation model.
 */
class EquityModeListener extends ModelPopulator {
    /** Owning combo calculator */
    final ComboDeltaCalc combo;

    /** 
     * Standard constructor.
     * 
     * @param combo owning combo calculator
     */
    EquityModeListener(ComboDeltaCalc combo) {
        this.combo = combo;
    }

    /** called to send combo mode to actual calculation.
     * @param v receiver of the calculation mode
     */
    @Override
    public void populate(final CalcVisitor v) {
        // The mode is read from the owning combo on each populate, so every attached leg reports
        // the combo's key with one shared mode.
        v.setMode(combo.getKey(), ComboDeltaCalc.modeOf(combo));
    }
}
