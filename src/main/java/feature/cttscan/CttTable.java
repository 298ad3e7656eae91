package feature.cttscan;

import java.awt.event.MouseEvent;

import jclient.CustomTable;
import jclient.PositionModel;
import jclient.popup.TableColumnPopupMenu;

import pelbetec.HotkeyMgr;

import jtable.layout.NewsHandler;

// CTT preview table with its own hot‑key manager and no popups.
final class CttTable extends CustomTable {
   // Instance of the CTT hot‑key manager shared by this table.
   private final CttHotkeyMgr m_hotkeyMgr = new CttHotkeyMgr();

   // Creates the table for the supplied model.
   CttTable(PositionModel head) {
      super(head);
   }

   // Provides the CTT hot‑key manager.
   @Override
   public HotkeyMgr hotkeyMgr() {
      // Each table has its own manager, created with the field, so order creation hot-keys on this
      // table are dropped.
      return this.m_hotkeyMgr;
   }

   // No popup adapter is used for the CTT table.
   @Override
   protected TableColumnPopupMenu createPopupAdapter(CustomTable table) {
      // No column popup menu is installed, and onPopupTrigger is empty, so right-clicks do
      // nothing.
      return null;
   }

   // Returns the shared default news handler.
   @Override
   protected NewsHandler createNewsHandler() {
      return NewsHandler.DEFAULT;
   }

   // Disables contextual popup activation for the CTT table.
   @Override
   protected void onPopupTrigger(MouseEvent event) {
   }
}
