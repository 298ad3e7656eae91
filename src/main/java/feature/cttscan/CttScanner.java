package feature.cttscan;

import belvalio.ScannerContent;

import scanner.ScannerBase;

// CTT specific scanner implementation on top of the generic scanner base.
class CttScanner extends ScannerBase {
   // Owning manager.
   final CttManager owner;

   // Initializes CTT scanning for the provided scanner content.
   CttScanner(CttManager owner, ScannerContent content, boolean enabled) {
      super(content, enabled);
      this.owner = owner;
   }

   // Refreshes the scanner view unless the base scanner reports it is suspended.
   @Override
   public void onUpdate() {
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      boolean inactive = super.isSuspended();
      if (bondTypeCodes != null) {
         // A suspended scanner skips the refresh; nothing is queued, so the view catches up on a
         // later update.
         if (!inactive) {
            this.getView().refresh();
         }
      }
   }

   /**
    * Reports locked unconditionally, whatever content or enabled flag was passed in.
    */
   @Override
   public boolean isLocked() {
      return true;
   }
}
