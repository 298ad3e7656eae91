/*
 * Waits for a contract to arrive asynchronously, makes sure a price is available, and then creates
 * an order for it. The contract callback stores the contract and either runs the order creation at
 * once or starts a price request that calls this object back as the task to run. The record
 * listener is attached when waiting begins and detached after the order is created, so the
 * listener and the stored contract are shared state between the two steps.
 */
package pelbetec;

import java.awt.Component;

import jclient.PriceType;
import jclient.Record;
import jclient.record.RecordListener;

import jfix.SecurityType;

import trader.common.data.ContractCallback;

/**
 * Handles contract price loading asynch task.
 */
final class ContractPriceWatcher implements ContractCallback, Runnable {
    private jclient.Instrument2 contract;
    private final Component component;
    private final RecordListener listener;
    final CreateContractOrderAction action;


    @Override
    public void onContract(jclient.Instrument2 contract) {
        this.contract = contract;
        // The local flag is true in release mode, so in that mode listener registration and the
        // ready-price shortcut are both skipped.
        boolean debug = HotkeyAction.isReleaseMode();

        if (!debug) {
            contract.addListener(listener, 100);
            // If the price is already usable, the order is created immediately and no request is
            // sent.
            if (CreateContractOrderAction.isPriceReady(action, contract)) {
                run();
                return;
            }
        }

        // Bid/ask priced securities ask for the bid/ask midpoint and all others for last or close
        // price, always for order pricing. This watcher is passed as the callback.
        contract
                .getPriceRequester().requestPrice((contract.getSecurityType() == SecurityType.BID_ASK_PRICED) ? PriceType.BIDASK_MIDPOINT :
                        PriceType.LAST_OR_CLOSE, Record.PriceUsage.PRICE_ORDER, 6000, this);
    }


    /**
     * Creates the order for the contract and stops listening to it.
     */
    @Override
    public void run() {
        // The order is created before the listener is removed, so record updates can still arrive
        // while the order is being created.
        CreateContractOrderAction.createOrder(action, contract, component);
        contract.removeListener(listener);
    }


    private ContractPriceWatcher(CreateContractOrderAction a, Component component) {

        action = a;
        // The listener is bound to this watcher. onContract registers it and run removes it.
        listener = new ContractRecordListener(this);

        this.component = component;
    }


    ContractPriceWatcher(CreateContractOrderAction a, Component component, ae ignored) {
        this(a, component);
    }
}
