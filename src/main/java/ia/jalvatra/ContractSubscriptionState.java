/*
 * Holds one listener's whole-set subscription: its own copy of the contract ids it covers, and an
 * enabled pricing subscriber that the manager registers with the service factory and later
 * unregisters.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.service.PricingSubscriber;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

class ContractSubscriptionState {
    final Set<ContractID> contracts;
    final PricingSubscriber service;
    final ContractSubscriptionManager owner;

    public ContractSubscriptionState(ContractSubscriptionManager owner,Collection<ContractID> contracts) {
        this.owner = owner;
        this.contracts = new HashSet<ContractID>(contracts);
        service = new PricingSubscriber();
        service.setEnabled(true);
    }

}
