package com.ib.jolt.ref;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.DontObfuscate;

/**
 * A reference to a contract in stored data (history records, contract groups), by its id.
 */
@DontObfuscate
public final class ContractRef implements jutils.ContractRef, Comparable<ContractRef> {

   private final ContractID contractId;

   public ContractRef(ContractID contractId) {
      this.contractId = contractId;
   }

   public ContractID getContractId() {
      return contractId;
   }

   @Override
   public int compareTo(ContractRef other) {
      return contractId.compareTo(other.contractId);
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof ContractRef && ((ContractRef)other).contractId.equals(contractId);
   }

   @Override
   public int hashCode() {
      return contractId.hashCode();
   }

   @Override
   public String toString() {
      return contractId.toString();
   }
}
