package torlerel;

import jclient.Instrument2;

/**
 * Sends a generic tick of a contract as if it had arrived, stamped with the current time.
 */
public class TorleRelTypeSimulator {
    /** @return the tick that was sent, or null if no tick has the code */
    public TorleRelBase simulate(Instrument2 contract, int code) {
        TorleRelBase tick = GenericTick.find(code);
        if (tick == null || !TickSimulator.canSimulate(contract)) {
            return null;
        }
        TorleRelBase.services().getTickDispatcher().publish(contract.getConid() + "@" + contract.getExchange(), tick, Long.valueOf(System.currentTimeMillis()));
        return tick;
    }
}
