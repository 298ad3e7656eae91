package trader.option;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

import talrenex.ContractCache;

/**
 * The option routes table: where each option contract of the session goes, and whether orders for
 * it can be routed.
 */
public final class OptionRoutes {

    private OptionRoutes() {
    }

    /** Writes the current table to the log: symbol, contract id, exchange and routability of each option. */
    public static void refresh() {
        ContractCache contracts = ClientApp.getInstance().getContractCache();
        int count = 0;
        for (Instrument2 contract : contracts.list()) {
            if (contract.isOption()) {
                count++;
                Log.info("option route: " + contract.getSymbol() + " " + contract.getConid() + " " + contract.getExchange()
                        + (contracts.isRoutable(contract.getConid()) ? " routable" : " not routable"));
            }
        }
        Log.info(count + " option route(s)");
    }
}
