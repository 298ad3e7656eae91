/*
 * Runs the inherited check() on the contracts of the selected positions, collecting results into
 * one set. If the set is still empty afterwards, it walks the model's full position list instead.
 * When flags() returns null, only the first selected position is checked and the method returns at
 * once.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.HashSet;
import java.util.Iterator;

import jclient.ClientApp;
import jclient.Position;
import jclient.PositionModel;

class SimulationMgr$17 extends SimulationMgr.DLVChecker {
   final SimulationMgr this$0;

   SimulationMgr$17(SimulationMgr this$0, String name) {
      super(name);
      this.this$0 = this$0;
   }

   @Override
   public void execute(ClientApp client, Component comp) {
      String[] flags = PrivateHotkeyAction.flags();
      PositionModel positions = client.getTabManager().positionModel();
      if (positions != null) {
         HashSet orders = new HashSet();
         Position[] ps = positions.selectedPositions();
         // ps is read for its length without a null test when flags() is null.
         if (flags == null || ps != null) {
            int count = ps.length;

            for(int i = 0; i < count; ++i) {
               Position pi = ps[i];
               this.check(pi.contract(), orders);
               if (flags == null) {
                  return;
               }
            }
         }

         // The set is filled only through check(). Nothing selected, or nothing collected from the
         // selection, triggers this fallback over all positions.
         if (orders.isEmpty()) {
            Iterator iter = positions.allPositions().iterator();

            do {
               if (!iter.hasNext()) {
                  return;
               }

               Position pi = (Position)iter.next();
               this.check(pi.contract(), orders);
            } while (flags != null);
         }
      }

   }
}
