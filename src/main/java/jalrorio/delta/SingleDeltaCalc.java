package jalrorio.delta;

import jclient.Instrument2;

import optionmodel.EquityOptionModel;

/**
 * Single dedicated delta calculator.
 */
public class SingleDeltaCalc extends DeltaBase {
    /** The contract */
    private final Instrument2[] legs;

    /** calculation mode */
    private final EquityOptionModel.CalculationMode mode;
    
    /**
     * Standard constructor.
     */
    public SingleDeltaCalc(final Instrument2 combo,
            final EquityOptionModel.CalculationMode mode,
            final DeltaReceiver labelSink) {
        super(combo, labelSink);
        // The instrument is its own only leg, so getLegs never returns null for a single
        // calculation.
        this.legs = new Instrument2[] {combo};
        this.mode = mode;
    }
    
    @Override
    protected Instrument2[] getLegs() {
        return legs;
    }

    /**
     * Attaches the listeners to the instrument.
     */
    @Override
    public void calculate() {
        reset();
        Instrument2 leg   = getInstrument();
        leg.addListener(getUpdateListener());
        // Unlike the combo path, no subscribe call is made here; only the two listeners are added.
        leg.addListener(new FutureModeListener(this));
    }
    
    /**
     * Access delta calculation mode.
     *  
     * @param calc calculator
     * @return mode 
     */
    static EquityOptionModel.CalculationMode modeOf(final SingleDeltaCalc calc) {
        return calc.mode;
    }
}
