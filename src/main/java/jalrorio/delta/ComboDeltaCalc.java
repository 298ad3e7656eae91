package jalrorio.delta;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;

import jalrorio.ComboLeg;

import optionmodel.EquityOptionModel;

import trader.common.InstrumentList;
import trader.common.data.DefinitionCallback;

/**
 * Combo dedicated delta calculator.
 */
public class ComboDeltaCalc extends DeltaBase {
    /** Leg instruments received so far */
    private final InstrumentList legs;

    /** Number of combo legs */
    private final int legCount;

    /** Leg instruments, set once every leg has its model */
    private Instrument2[] legArray;

    /** calculation mode */
    private final EquityOptionModel.CalculationMode mode;

    /** Receives the leg definitions */
    private final DefinitionCallback listener;

    /**
     * Standard constructor.
     */
    public ComboDeltaCalc(final Instrument2 combo, final EquityOptionModel.CalculationMode mode,
                                             final DeltaReceiver label) {
        super(combo, label);
        
        legs = new InstrumentList();
        listener = new ComboLegListener(this);
        legCount = combo.getComboLegs().size();
        this.mode = mode;
    }
    
    @Override
    protected Instrument2[] getLegs() {
        // Legs are published only once all legCount definitions have arrived and each has a calc
        // visitor. Until then null is returned. Once built, the array is kept and returned on
        // later calls.
        if (legArray == null && legs.size() == legCount) {
            // The legs list is in arrival order, which need not match the combo's leg order.
            for (int i = 0; i < legCount; i++) {
                if (legs.get(i).getCalcVisitor() == null) {
                    return null;
                }
            }
            legArray = legs.toArray();
        }
        return legArray;
    }

    /**
     * Requests the definitions of the combo legs.
     */
    @Override
    public void calculate() {
        // Each leg definition is requested separately. Legs then come back through listener in
        // whatever order the lookup delivers them.
        reset();
        ContractLookup source
            = ClientApp.getInstance().getContractLookup();
        Instrument2 combo = getInstrument();
        for (int i = 0; i < combo.getComboLegs().size(); i++) {
            ComboLeg leg
                = combo.getComboLegs().getLeg(i);
            source.forContract(leg.getContractId(), leg.getSecurityType())
                    .request(leg.getLookupKey(), listener);
        }
    }
    
    /**
     * Watches the underlying data.
     * 
     * @param leg fetched leg 
     */
    private void attachTo(final Instrument2 leg) {
        leg.addListener(getUpdateListener());
        leg.subscribe(getRefreshRate(), 100);
        leg.addListener(new EquityModeListener(this));
        // The leg is counted only after its listeners and subscription are in place, so every
        // counted leg is already attached.
        synchronized (legs) {
            legs.add(leg);
        }
    }

    /**
     * Passes the message to the label sink and attaches the legs.
     * @param label message to be passed
     */
    public void setLabel(final String label) {
        getLabelSink().update(label);
        // getLegs() may still be null here if some leg has not arrived yet or lacks a visitor.
        attachLegs(getLegs());
    }
 
    /**
     * Attaches a received leg to the calculation.
     * 
     * @param leg to attach
     */
    static void attachLeg(final ComboDeltaCalc calc, final Instrument2 leg) {
        calc.attachTo(leg);
    }

    /**
     * Access combo delta calculation mode.
     *  
     * @param calc calculator
     * @return mode 
     */
    static EquityOptionModel.CalculationMode modeOf(final ComboDeltaCalc calc) {
        return calc.mode;
    }
}
