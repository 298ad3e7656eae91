package feature.pb.data;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;

import jutils.async.AsyncCallback;

import talrenex.ContractCache;

/**
 * Loads the contracts of a portfolio's conids from the contracts that the server sent; a conid
 * whose contract was not sent is left out.
 */
class PortfolioLoader {

    private final ContractCache contracts;

    PortfolioLoader(ContractCache contracts) {
        this.contracts = contracts;
    }

    void load(List<Integer> conids, AsyncCallback<Collection<Instrument2>> callback) {
        Map<Integer, Instrument2> found = new LinkedHashMap<>();
        for (Integer conid : conids) {
            Instrument2 instrument = contracts.get(conid);
            if (instrument != null) {
                found.put(conid, instrument);
            }
        }
        new ValuesCallbackAdapter(this, callback).onValue(found);
    }
}
