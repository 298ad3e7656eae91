package com.ib.jolt.ref.contract;

import com.ib.jolt.util.DontObfuscate;

import java.io.Serializable;

/**
 * Identifies a contract by its conid. Messages carry it as the decimal conid, which valueOf reads
 * back; two ids are equal when their conids are.
 */
@DontObfuscate
public final class ContractID implements Comparable<ContractID>, Serializable {

   private static final long serialVersionUID = 1L;

   /** Stands for "no contract"; conids of real contracts are positive. */
   public static final ContractID INVALID_CONID = new ContractID(0);

   private final int conid;

   // ==================================================================================================================

   public ContractID(int conid) {
      this.conid = conid;
   }

   /**
    * @param s   the text written by toString
    *
    * @return   the id; NumberFormatException if s is not a number
    */
   public static ContractID valueOf(String s) {
      return new ContractID(Integer.parseInt(s.trim()));
   }

   // ==================================================================================================================

   public int getConid() {
      return conid;
   }

   /** The text that names the contract in lists: its conid. */
   public String getDescription() {
      return toString();
   }

   @Override
   public int compareTo(ContractID other) {
      return Integer.compare(conid, other.conid);
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof ContractID && ((ContractID)other).conid == conid;
   }

   @Override
   public int hashCode() {
      return conid;
   }

   @Override
   public String toString() {
      return Integer.toString(conid);
   }
}
