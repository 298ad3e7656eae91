package feature.cttscan;

import pelbetec.CreateOrderAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyActions;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeyTarget;

import jutils.Log;

import trader.configuration.data.ConfigFlavor;

// Hot‑key handler for the CTT table that ignores order creation actions.
final class CttHotkeyMgr extends HotkeyMgr {
   // No action required for CTT.
   @Override
   public void onActivate() {
   }

   // No action required for CTT.
   @Override
   public void onDeactivate() {
   }

   public CttHotkeyMgr() {
      super(ConfigFlavor.CTT_HOTKEYS);
   }

   // Performs the action bound to the event unless it creates an order.
   @Override
   public boolean handle(HotkeyEvent event, HotkeyTarget targetPage) {
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      boolean handled = false;

      try {
         HotkeyAction action = this.findAction(event);
         if (bondTypeCodes != null) {
            if (action == null) {
               return handled;
            }
         }

         boolean createsOrder = action instanceof CreateOrderAction;
         if (bondTypeCodes == null) {
            handled = createsOrder;
         } else {
            // Order creation actions are refused here; the owning model reports itself as a
            // non-trading page.
            if (createsOrder) {
               return handled;
            }

            handled = HotkeyActions.perform(action, event.target());
         }
      } catch (Exception ex) {
         Log.err("Error", ex);
      }

      return handled;
   }
}
