package feature.bot.statemachine;

import jclient.Instrument2;

import trader.common.CommandRegistry;

/**
 * Tells the depth rows of a DepthBookController which contract their commands act on: the
 * contract the rows were built for.
 */
class ContractRowListener implements CommandRegistry {
    private final Instrument2 contract;

    ContractRowListener(DepthBookController owner, Instrument2 contract) {
        this.contract = contract;
    }

    @Override
    public Instrument2 getInstrument() {
        return contract;
    }
}
