package torlerel;

import jclient.Instrument2;

/**
 * Says which contracts ticks may be simulated for: any resolved contract.
 */
public final class TickSimulator {
    private TickSimulator() {
    }

    public static boolean canSimulate(Instrument2 contract) {
        return contract != null && contract.getConid() > 0;
    }
}
