package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.Contract;

/**
 * An option as its organizer places it: in the expiry group of its underlying.
 */
public class OptionContractGroup {

    private final Contract option;
    private final ExpiryGroup innerOrganizer;

    public OptionContractGroup(Contract option, ExpiryGroup innerOrganizer) {
        this.option = option;
        this.innerOrganizer = innerOrganizer;
    }

    public Contract getOption() {
        return option;
    }

    /**
     * @return the expiry group that holds the option
     */
    public ExpiryGroup getInnerOrganizer() {
        return innerOrganizer;
    }
}
