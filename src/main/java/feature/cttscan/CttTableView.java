package feature.cttscan;

import jclient.CustomTable;
import jclient.PositionModel;

import pelbetec.selection.Context;

// Table model for the CTT preview that shows at most one row.
final class CttTableView extends PositionModel {
   // CTT tables are a non-trading page for hot‑keys.
   @Override
   public Context getContext() {
      return Context.NON_TRADING_PAGE;
   }

   public boolean hasTitle() {
      return false;
   }

   public int rowOffset() {
      return 0;
   }

   CttTableView(ScanQuestion question, BondTypeManager.BondType type) {
      // The layout comes from the bond type's CTT popup layout type and the settings from the
      // question's scanner.
      super(type.cttPopLayoutType().getLayout(), question.getScanner().getSettings(), true);
   }

   // Shows at most one row.
   @Override
   public int getRowCount() {
      // Capped at one row; an empty model still reports 0.
      return Math.min(1, super.getRowCount());
   }

   // Custom table that installs the CTT hot‑key manager and disables popups.
   @Override
   public CustomTable createTable() {
      CustomTable ctt = new CttTable(this);
      // The table is attached to this model before being returned to the caller.
      this.attachTable(ctt);
      return ctt;
   }
}
