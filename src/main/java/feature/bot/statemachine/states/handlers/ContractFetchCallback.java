package feature.bot.statemachine.states.handlers;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import jclient.Instrument2;

import trader.common.data.DefinitionCallback;

/**
 * Collects the contract of one id of a batch; when the last id of the batch is answered, found or
 * not, hands the contracts found to the callback.
 */
class ContractFetchCallback implements DefinitionCallback {
    final Set<Integer> requests;
    final Integer conid;
    final CopyOnWriteArrayList<Instrument2> out;
    final Consumer<List<Instrument2>> callback;

    ContractFetchCallback(Set<Integer> requests, Integer conid, CopyOnWriteArrayList<Instrument2> out,
            Consumer<List<Instrument2>> callback) {
        this.requests = requests;
        this.conid = conid;
        this.out = out;
        this.callback = callback;
    }

    @Override
    public void onContract(Instrument2 contract) {
        out.add(contract);
        answered();
    }

    @Override
    public void onError(String error) {
        TickerHandler.getLogger().error("IBBot: Unable to retrieve contract " + conid + ": " + error);
        answered();
    }

    private void answered() {
        if (requests.remove(conid) && requests.isEmpty()) {
            callback.accept(out);
        }
    }
}
