package com.ib.jolt.util;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Receives the contract that a contract lookup resolved: its id and its symbol.
 */
public interface ContractReceiverIf {

   void onContractReceived(ContractID conid, String symbol);
}
