/*
 * Collects, from each subscribed service result, the price notifiers whose contract id equals this
 * task's contract, and on execution sends one message with the contract's preferred underlying
 * price and a snapshot of those notifiers. Subscribe and unsubscribe keep the notifier list
 * current. Execution reads the price from the ref store and sends nothing while no price is
 * stored. A service becoming ready triggers an immediate send.
 */
package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.nia.control.message.PriceAggregationMsg;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.service.PriceNotifierResult;
import com.ib.nia.service.ResultVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * This task sends the preferred underlying price of one contract together with the
 * price notifiers of the subscribed services that belong to that contract.
 */
public class PriceAggregationTask extends ServiceTask {
    /**
     * Holds notifiers in arrival order; a notifier delivered by two subscriptions is held twice,
     * and each matching unsubscribe removes one occurrence.
     */
    private final List<PriceNotifierIf> priceNotifiers = new ArrayList<PriceNotifierIf>();
    private final ContractID contractId;

    public PriceAggregationTask(TaskContext context, ContractID aContractId) {
        super(context);
        contractId = aContractId;
    }

    @Override
    protected boolean execute() {
        boolean ret = true;
        RefStore refStore = getRefStore();
        ContractPrice price = refStore.getPrice(contractId);
        // With no stored price no message is sent, yet the task still reports success.
        if (price == null) return ret;

        double undPrice = price.getPreferredUndPrice();

        // The list is copied to an array, so later subscribe or unsubscribe calls do not change
        // the contents of a message already built.
        PriceAggregationMsg msg = new PriceAggregationMsg(requestId(), this, undPrice, 
            priceNotifiers.toArray(new PriceNotifierIf[priceNotifiers.size()]));
        getSender().send(msg);

        return ret;
    }

    @Override
    public String getTaskName() {
        return "PriceAggTask";
    }

    @Override
    public void onServiceReady(ResultVisitor service) {
        execute();
    }

    @Override
    public void onSubscribe(ResultVisitor service) {
        super.onSubscribe(service);
        // The cast assumes every service passed here is a PriceNotifierResult; any other type
        // throws ClassCastException.
        PriceNotifierResult result = (PriceNotifierResult) service;
        
        for(PriceNotifierIf notifier : result.getNotifiers()) {
            if(contractId.equals(notifier.getConid())) {
                priceNotifiers.add(notifier);
            }
        }
    }

    @Override
    public void onUnsubscribe(ResultVisitor service) {
        super.onUnsubscribe(service);
        PriceNotifierResult result = (PriceNotifierResult) service;
        
        for(PriceNotifierIf notifier : result.getNotifiers()) {
            if(contractId.equals(notifier.getConid())) {
                priceNotifiers.remove(notifier);
            }
        }
    }
}
