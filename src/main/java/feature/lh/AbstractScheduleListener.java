package feature.lh;

import jclient.Instrument2;

/**
 * A schedule listener that is first told which contract's hours to ask for: the indicative
 * contract, or the requested one when none is needed. A failed lookup delivers no schedule.
 */
public abstract class AbstractScheduleListener implements ScheduleListener {

    /** The hours of this contract are to be asked for. */
    public void onRequest(Instrument2 contract) {
        onIndicativeContractNotRequired();
    }

    /** No indicative contract is needed; a listener that asks for hours itself does it here. */
    public void onIndicativeContractNotRequired() {
        jutils.Log.debug("no indicative contract needed: " + this);
    }

    /** The contract could not be resolved: there is no schedule. */
    public void onFailure(String contract) {
        onScheduleReceived(null);
    }
}
