package jclient.status;

import jclient.Instrument2;

/**
 * Entry points of the diagnostic hotkeys: a full diagnostics dump, or the product data of one
 * contract, both written to the log by {@link DiagnosticsDump}.
 */
public final class StatusIndicator {

   private StatusIndicator() {
   }

   /**
    * Writes the full diagnostics dump.
    */
   public static void reset() {
      DiagnosticsDump.dumpDiagnostics();
   }

   /**
    * Writes the product and exchange data of a contract.
    *
    * @param contract the contract
    */
   public static void showContract(Instrument2 contract) {
      DiagnosticsDump.dumpProducts(contract);
   }
}
