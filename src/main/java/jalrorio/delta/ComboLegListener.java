package jalrorio.delta;

import jclient.Instrument2;

import trader.common.data.DefinitionCallback;

/**
 * Bridges lookup callbacks to the owning combo calculator: each delivered leg is attached, and
 * each message becomes the label.
 */
class ComboLegListener implements DefinitionCallback {
    /** Owning calculator */
    final ComboDeltaCalc owner;

    /**
     * Standard constructor.
     * 
     * @param owner owning calculator
     */
    ComboLegListener(final ComboDeltaCalc owner) {
        this.owner = owner;
    }

    /**
     * Attaches the received leg.
     * 
     * @param leg to attach
     */
    @Override
    public void onLeg(final Instrument2 leg) {
        ComboDeltaCalc.attachLeg(owner, leg);
    }

    /**
     * Passes the received message to the owner.
     * @param label received message
     */
    @Override
    public void onMessage(final String label) {
        owner.setLabel(label);
    }
}
