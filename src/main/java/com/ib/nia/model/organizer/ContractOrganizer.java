package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.DervContract;

import java.util.HashMap;
import java.util.Map;

/**
 * The underlyings whose volatility curves are kept, by contract id; options are found in the
 * expiry groups of their direct underlying.
 */
public class ContractOrganizer {

    private final Map<ContractID, UnderlyingOrganizer> underlyings = new HashMap<ContractID, UnderlyingOrganizer>();

    /**
     * @return the organizer of the underlying, created when there is none yet
     */
    public synchronized UnderlyingOrganizer addUnderlying(ContractID underlying) {
        return underlyings.computeIfAbsent(underlying, UnderlyingOrganizer::new);
    }

    /**
     * @return the organizer of the contract as an underlying; null when it is not one
     */
    public synchronized UnderlyingOrganizer getUnderlying(Contract contract) {
        return underlyings.get(contract.getConid());
    }

    /**
     * @return the option's place in the expiry groups of its underlying; null when no group holds it
     */
    public OptionContractGroup getOptionGroup(Contract option) {
        if (!(option instanceof DervContract))
            return null;
        Contract und = ((DervContract) option).getDirectUnderlying();
        UnderlyingOrganizer organizer = und == null ? null : getUnderlying(und);
        if (organizer == null)
            return null;
        for (ExpiryGroup group : organizer.getGroups()) {
            if (group.contains(option))
                return new OptionContractGroup(option, group);
        }
        return null;
    }
}
