package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;

/**
 * A visitor whose results concern a set of underlyings; they are serialized with it.
 */
public interface ConidProvider {

    Collection<ContractID> getUnderlyings();
}
