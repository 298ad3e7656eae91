/*
 * Receives one combo leg's resolved definition, attaches that leg's price ratio, and adds it to a
 * list shared with the callbacks for the other legs. A DeferredUpdateRunner is scheduled through
 * Log.runLater once that list is as long as the sides vector. checkRestoreMismatch rebuilds a
 * Combo from the spec and collected legs, creates an instrument from it and asks the user to
 * confirm the ticker mismatch. runMismatchCheck exposes that check to the package.
 */
package jalrorio;

import java.awt.Component;
import java.util.List;
import java.util.Vector;

import jclient.SecdefCallback;

import ji18n.Language;

import jutils.Log;

/**
 * Collects the resolved secdef for one combo leg; the leg whose arrival brings the count up to the
 * number of sides hands off to a DeferredUpdateRunner via Log.runLater.
 */
class LegSecdefProcessor extends SecdefCallback {
    final int leg;
    /**
     * Shared by all the legs' callbacks; its size compared with sides decides when every leg has
     * arrived.
     */
    final List legs;
    final Vector sides;
    final boolean flagValue;
    final jfix.ComboSpec spec;
    final elrelin.BatchDefinition secdef;

    final WindowComboDataCenter owner;

    LegSecdefProcessor(WindowComboDataCenter owner, int leg, List legs, Vector sides, boolean flagValue, jfix.ComboSpec spec, elrelin.BatchDefinition inComboLeg) {
        this.owner = owner;
        this.leg = leg;
        this.legs = legs;
        this.sides = sides;
        this.flagValue = flagValue;
        this.spec = spec;
        this.secdef = inComboLeg;
    }

    @Override
    public void onSecdefReady(elrelin.BatchDefinition pairVector) {
        // The ratio is registered against the definition and set on it before the add, so each leg
        // in the list is complete when the count check fires.
        elrelin.PriceRatio pr = WindowComboDataCenter.getLegSource(owner).getLegRatio(leg);
        WindowComboDataCenter.getLegSource(owner).getRegistry().register(pr, pairVector);
        pairVector.setPriceRatio(pr);
        legs.add(pairVector);

        // The check uses ==, so the runner is scheduled only when the count equals sides.size(),
        // for example on the third of three legs.
        if (legs.size() == sides.size()) {
            Log.runLater(new DeferredUpdateRunner(this));
        }
    }

    private boolean checkRestoreMismatch(jfix.ComboSpec spec, elrelin.BatchDefinition inComboLeg, List<elrelin.BatchDefinition> legs) {
        Combo restored = new Combo(spec, inComboLeg);
        String[] flags = Combo.currentFlags();
        restored.attach(WindowComboDataCenter.getLegSource(owner).getRegistry());
        for (elrelin.BatchDefinition legSecdef : legs) {
            elrelin.PriceRatio priceRatio = legSecdef.getPriceRatio();
            boolean buy = jfix.OrderFormatter.isBuy(priceRatio.getSign());
            double leverage;
            // With flags null, leverage is the ratio's multiplier signed by side: a buy leg with
            // multiplier 2 gives +2 and a sell leg gives -2.
            if (flags == null) {
                if (buy) {
                    leverage = priceRatio.getMultiplier();
                } else {
                    leverage = -1 * priceRatio.getMultiplier();
                }
            } else {
                leverage = buy ? 1 : 0;
            }
            restored.addLeg(leverage, priceRatio.getRatio(), legSecdef);
        }
        // The instrument built from the restored combo supplies the ticker and description placed
        // in the confirmation text.
        jclient.Instrument2 restoredICS = WindowComboDataCenter.getClient(owner).getInstrumentFactory().create(inComboLeg, restored);
        String messageBody = Language.translate("ICS_ticker_restore_mismatch_message",
                new String[]{restoredICS.getTicker(), restoredICS.getDescription()});
        // Returns the user's answer from Log.confirm.
        return Log.confirm(owner.getComponent(), messageBody);
    }

    @Override
    public void onReject() {
        // A rejected leg is only logged and never joins legs, so the count cannot reach
        // sides.size() and no deferred update runs.
        Log.warning("ComboDataCenterICSProcessor: secdef rejected for leg="+leg);
    }

    static boolean runMismatchCheck(LegSecdefProcessor processor, jfix.ComboSpec spec, elrelin.BatchDefinition inComboLeg, List legs) {
        return processor.checkRestoreMismatch(spec, inComboLeg, legs);
    }
}
